/*
 * Downloads an APK through DownloadUtil and mirrors the download in a progress dialog on the
 * hosting activity. update builds the target path and starts the download, and the callbacks then
 * drive the dialog: downloadStart stores the DownloadContext and shows it, downloadProgress
 * updates it, and finish or error dismisses it. Cancelling from the dialog stops all tasks of the
 * stored context.
 */
package com.iflytek.library_business.update

import androidx.appcompat.app.AppCompatActivity

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadEntity
import com.iflytek.library_common.download.DownloadUtil
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.utils.toast
import com.liulishuo.okdownload.DownloadContext

class ApkUpdateTool(private val context : AppCompatActivity) : DownloadUtil.OnDownloadStatusCallback {
    /**
     * Null until downloadStart runs; the dialog's cancel listener reads it to stop the running
     * tasks.
     */
    var downloadContext:DownloadContext? = null
    /**
     * If external files storage is unavailable, the null path is concatenated as the text null.
     */
    private val apkPath = BaseApplication.appContext.getExternalFilesDir(null)
        ?.absolutePath + "/elst/apk"
    private var fullApkPath:String = ""
    private val progressDialog: DownloadingDialog by lazy {
        DownloadingDialog().apply {
            setCancelListener{
                if (downloadContext != null) {
                    ResourceStatusCheckUtils.stopAllTask(downloadContext!!)
                }
                dismissProgressDialog()
            }
        }
    }

    fun update(apkUrl:String,apkName:String){
        // For example, apkName app gives apkPath/app.apk.
        fullApkPath = apkPath + "/" + apkName + ".apk"
        val downloadEntity = DownloadEntity(apkUrl,fullApkPath)
        DownloadUtil.download(context, mutableListOf(downloadEntity), this)
    }

    override fun downloadFinished() {
        dismissProgressDialog()
        fullApkPath.isBlank()
    }

    override fun downloadProgress(currentProgress: Int) {
        progressDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        dismissProgressDialog()
        "Download Error try again!".toast()
    }

    override fun downloadCancel() {
        "Download canceled".toast()
    }

    override fun downloadStart(context: DownloadContext) {
        downloadContext = context
        "Download start".toast()
        progressDialog.showDialog(this.context.supportFragmentManager)
    }

    private fun dismissProgressDialog() { progressDialog.dismiss() }

}

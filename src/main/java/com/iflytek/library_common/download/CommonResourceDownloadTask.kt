/*
 * Converts the caller's items into DownloadResEntity objects and passes them to
 * ResourceStatusCheckUtils.check. It then uses that utility's status callbacks to drive a download
 * dialog. downloadStart shows the dialog and makes its cancel button stop the DownloadContext.
 * Progress and unzipping update the dialog, and the error, cancel, unzip-error and all-done
 * callbacks dismiss it. Only allProcessDown runs the stored completion lambda, through
 * onTaskCompleteCallback, so subclasses can supply a Bundle instead of null.
 */
package com.iflytek.library_common.download

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_common.dialog.AbsDownloadDialog
import com.iflytek.library_common.dialog.DownloadingDialog
import com.liulishuo.okdownload.DownloadContext

/**
 * @Description: 包下载通用类
 */
abstract class CommonResourceDownloadTask<T>(
    private val activity: AppCompatActivity,
    private var mDownloadDialog: AbsDownloadDialog = DownloadingDialog()
) : ResourceStatusCheckUtils.OnDownloadStatusCallback {

    /**
     * Replaced on each start call; if null, allProcessDown only dismisses the dialog.
     */
    private var mTaskEnd: ((Bundle?) -> Unit)? = null
    private val resDataList = mutableListOf<DownloadResEntity>()

    fun start(originList: List<T>, taskEnd: ((Bundle?) -> Unit)? = null) {
        mTaskEnd = taskEnd
        // Cleared so that a second start on the same instance does not resend entities from the
        // earlier call.
        resDataList.clear()
        originList.forEach {
            resDataList.add(transformEntity(it))
        }
        ResourceStatusCheckUtils.check(activity, resDataList, this)
    }

    private fun dismissProgressDialog() {
        // The guard skips dismiss when the dialog fragment was never shown, for example when an
        // error arrives before downloadStart.
        if (mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }

    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun unZipping() {
        mDownloadDialog.setStatus(2)
    }

    override fun unZipCompleted() {
    }

    override fun unZipError() {
        dismissProgressDialog()
    }

    override fun allProcessDown() {
        dismissProgressDialog()
        mTaskEnd?.run {
            onTaskCompleteCallback(this)
        }
    }

    override fun downloadError() {
        dismissProgressDialog()
    }

    override fun downloadCancel() {
        dismissProgressDialog()
    }

    override fun downloadFinished() {
    }

    override fun downloadStart(context: DownloadContext) {
        mDownloadDialog.setCancelListener {
            ResourceStatusCheckUtils.stopAllTask(context)
            dismissProgressDialog()
        }
        mDownloadDialog.showDialog(activity.supportFragmentManager)
    }

    /**
     * The default passes null; an override decides what Bundle, if any, reaches the caller.
     */
    protected open fun onTaskCompleteCallback(action: (Bundle?) -> Unit) {
        action(null)
    }

    /**
     * 自定义实体转化为下载通用实体
     */
    abstract fun transformEntity(origin: T): DownloadResEntity
}

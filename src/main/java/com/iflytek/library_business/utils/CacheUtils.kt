/*
 * Clears app caches while a loading dialog is shown: clearAllCache shows the dialog, runs
 * clearAllCacheInternal on the IO dispatcher from the application main scope, then toasts success
 * and dismisses the dialog. The internal pass clears Glide memory and disk caches, removes the
 * recorder and resource package directories, and erases the download records in the database.
 */
package com.iflytek.library_business.utils

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.R
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.deleteDir
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

import java.io.File

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CacheUtils {
    private const val TAG = "CacheUtils"

    /**
     * 清除缓存
     */
    @JvmStatic
    fun clearAllCache(context: Context) {
        val dialog = CommonLoadingDialog()
        dialog.setLoadingContent(context.getString(R.string.bus_deleting))
        // The cast throws ClassCastException unless context is an AppCompatActivity.
        dialog.show((context as AppCompatActivity).supportFragmentManager, "loading dialog")

        BaseApplication.mainScope.launch {
            withContext(Dispatchers.IO){
                clearAllCacheInternal(context)
            }
            // Runs after withContext returns, so the toast and dismiss happen only once deletion
            // has finished; an exception thrown during deletion skips both.
            R.string.bus_delete_success.toast()
            dialog.dismiss()
        }
    }

    private fun clearAllCacheInternal(context: Context) {
        deleteGlideCache(context)
        deletePicCache(context)
        deleteRecordFileCache()
        deleteResourcePackage()
    }

    /**
     * 删除ELST下的资源包
     */
    private fun deleteResourcePackage() {
        DBUtils.deleteAllDownloadRes()
        val resourcePackageDirPath = BasePathUtils().BASE_ELST_PATH
        val resourcePackageDir = File(resourcePackageDirPath)
        if (resourcePackageDir.exists() && resourcePackageDir.length() > 0) {
            // Appends the current millis straight to the path with no separator, for example
            // /x/elst becomes /x/elst1700000000000, so the old contents are moved under a new name
            // before that renamed directory is deleted.
            val to = File("${resourcePackageDir.absoluteFile}${System.currentTimeMillis()}")
            resourcePackageDir.renameTo(to)
            val deleteFailedList = deleteDir(to)
            LogFactory.d(TAG, "deleteResourcePackage: deleteFailedList=${deleteFailedList}")
        }
    }

    /**
     * 删除录音文件缓存文件
     */
    private fun deleteRecordFileCache() {
        val recorderFileDirPath = BasePathUtils().BASE_ELST_RECORDER_PATH
        val recorderFileDir = File(recorderFileDirPath)
        if (recorderFileDir.exists() && recorderFileDir.length() > 0) {
            val to = File("${recorderFileDir.absoluteFile}${System.currentTimeMillis()}")
            recorderFileDir.renameTo(to)
            val deleteFailedList = deleteDir(to)
            LogFactory.d(TAG, "deleteRecordFileCache: deleteFailedList=${deleteFailedList}")
        }
    }

    private fun deletePicCache(context: Context) {
    }

    /**
     * 删除glide在手机磁盘中的缓存文件和内存中的缓存
     */
    private fun deleteGlideCache(context: Context) {
        // Non-activity contexts skip Glide clearing entirely.
        if (context !is AppCompatActivity) return
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // UI-thread hop followed by the IO launch; the disk clear is not awaited, so the success
        // toast can appear before it ends.
        context.runOnUiThread {
            // clear memory
            Glide.get(context).clearMemory()
            // delete disk cache
            BaseApplication.ioScope.launch {
                Glide.get(context).clearDiskCache()
            }
        }
    }
}

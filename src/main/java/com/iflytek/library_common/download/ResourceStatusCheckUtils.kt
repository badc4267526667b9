/*
 * Works out which resource packages need downloading by comparing each one's packageVersion with
 * the version stored through DBUtils under its packageCode. It then downloads the pending packages
 * in parallel with OkDownload, unzips them and records the new versions. The activity-taking check
 * goes through beforeDownload, which asks for confirmation if any pending entry is an update and
 * checks free space before downloading; the other check skips both steps. The caller learns of
 * progress and outcome only through OnDownloadStatusCallback, roughly in this order:
 * downloadStart, downloadProgress, one download result, then unZipping and either unZipCompleted
 * with allProcessDown or unZipError.
 */
package com.iflytek.library_common.download

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_common.R
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.db.DownloadEntity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.UnZipUtils
import com.iflytek.library_common.utils.checkSDCardSize
import com.iflytek.library_common.utils.createELSTDir
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap

object ResourceStatusCheckUtils {

    private const val TAG = "ResourceCheckUtils"

    /**
     * Tag key under which each task stores its index in the input list; progress reads it back to
     * key its entry in currentProgressMap.
     */
    private const val DOWNLOAD_INDEX_TAG = 1


    /**
     * 逻辑：
     *     -> 查询本地数据库（DBUtils），版本与记录一致 -> 跳过,  版本不一致（update = true） 或 空（无记录）-> 列入待下载列表
     *     -> 待下载列表为空 -> 全部流程结束
     *     -> 待下载列表中有需要更新的资源（update=true）-> 更新提示
     * 更新/下载流程：
     *     -> 判别空间是否足够 -> 不足（弹窗提示）足够 -> 下载并解压
     *     -> 解压完成后把版本信息保存到数据库中
     */

    /**
     * 检测下载资源是否需要更新
     * @param resDataList List<DownloadResEntity>
     */
    @JvmStatic
    fun check(needContext: AppCompatActivity, resDataList: List<DownloadResEntity>, callback: OnDownloadStatusCallback) {

        // An empty input finishes at once, with no dialog, space check or download.
        if (resDataList.isEmpty()) {
            callback.allProcessDown()
            return
        }

        LogFactory.i("ResourceDownload","resource size ${resDataList.size}")

        val pendingDownloadList: MutableList<DownloadResEntity> = mutableListOf()

        //前置检测，待优化 查询数据库 等操作放到单独线程中
        resDataList.forEach {
            // Besides filling the pending list, this sets isUpdate on entries that already have a
            // database record, and that flag later chooses update or insert in saveOrUpdateDB.
            checkResNeedDownloadInternal(pendingDownloadList, it)
        }

        LogFactory.i("ResourceDownload","download size ${pendingDownloadList.size}")

        // Everything is already at the recorded version, so nothing is downloaded.
        if (pendingDownloadList.isEmpty()) {
            callback.allProcessDown()
            return
        }
        beforeDownload(needContext, pendingDownloadList, callback)

    }

    /**
     * 检测下载资源是否需要更新
     * @param resDataList List<DownloadResEntity>
     */
    @JvmStatic
    fun check(resDataList: List<DownloadResEntity>, callback: OnDownloadStatusCallback) {

        val pendingDownloadList: MutableList<DownloadResEntity> = mutableListOf()

        //前置检测，待优化 查询数据库 等操作放到单独线程中
        resDataList.forEach {
            checkResNeedDownloadInternal(pendingDownloadList, it)
        }

        // This variant shows no update dialog and does no free-space check; an empty input simply
        // falls through to allProcessDown.
        if (pendingDownloadList.size > 0){
            downloadResInternal(pendingDownloadList,callback)
        } else {
            callback.allProcessDown()
        }

    }

    /**
     * 检测更新 流程细分
     * @param pendingDownloadList List<DownloadResEntity>
     */
    private fun beforeDownload(
        context: AppCompatActivity,
        pendingDownloadList: List<DownloadResEntity>,
        callback: OnDownloadStatusCallback
    ) {

        // The else branch is reached only with an empty list, which the activity-taking check
        // never passes here because it returns earlier.
        if (pendingDownloadList.isNotEmpty()) {
            pendingDownloadList.forEach {
                // One update entry is enough to put the whole batch behind the dialog; downloading
                // then continues only from the dialog's positive button.
                if (it.isUpdate) {
                    showUpdateDialog(context, pendingDownloadList, callback)
                    return
                }
            }
            downloadRes(context,pendingDownloadList,callback)
        } else {
            downloadRes(context,pendingDownloadList,callback)
        }

    }



    /**
     * 是否需要更新
     * @param list List<DownloadEntity>
     * @param resData DownloadResEntity
     * @return Boolean
     */
    private fun checkResUpdate(list: List<DownloadEntity>, resData: DownloadResEntity): Boolean {
        // Only the first stored row is compared: a stored version 3 against packageVersion 4 marks
        // the entry as an update and queues it.
        if (list[0].version!= resData.packageVersion) {
            resData.isUpdate = true
            return true
        }
        resData.isUpdate = false
        return false
    }

    /**
     * 检测下载资源是否需要更新
     * @param pendingDownloadList MutableList<DownloadResEntity>
     * @param resData DownloadResEntity
     */
    private fun checkResNeedDownloadInternal(
        pendingDownloadList: MutableList<DownloadResEntity>,
        resData: DownloadResEntity
    ) {
        //检测资源是否需要更新
        val list =
            DBUtils.queryDownloadResData(resData.packageCode)
        // For an empty query result, short-circuiting skips checkResUpdate, so isUpdate keeps
        // whatever value the entity already holds.
        if (list.isEmpty() || checkResUpdate(list, resData)) { //查找不到对应包名的资源
            pendingDownloadList.add(resData) //加入更新列表，等待下载更新
        }
    }


    internal fun downloadRes(
        context: AppCompatActivity,
        resDataList: List<DownloadResEntity>,
        callback: OnDownloadStatusCallback
    ) {
        // When space runs short, a dialog is shown and the flow stops without any callback.
        if (!checkSDSize(context)) return

        checkPermission(resDataList,callback)
    }

    private fun downloadResInternal(
        resDataList: List<DownloadResEntity>,
        callback: OnDownloadStatusCallback) {
        // A failure to create the base directory is reported as downloadError before any task is
        // built.
        try {
            createELSTDir()
            // Each parallel task makes its zip's folder when missing, and a task that loses that race to
            // another one fails ("Create parent folder failed!"), so the folders are made before they start.
            resDataList.forEach { File(it.zipPath).parentFile?.mkdirs() }
        }catch (e: IOException) {
            callback.downloadError()
            return
        }

        // These locals are captured by the listener below and shared across all tasks of this
        // batch: a start flag, the end counter with its collected causes, and per-task progress
        // fractions.
        var isTaskStarted = false
        val taskSize = resDataList.size

        var endCount = 0

        val endCauseList = ArrayList<EndCause>()

        var allTotalOffset = 0L
        val currentProgressMap: LinkedHashMap<Int, Double> = LinkedHashMap()
        // Progress callbacks for each task are throttled to at most one every 20 ms.
        val builder = DownloadContext.QueueSet()
            .setMinIntervalMillisCallbackProcess(20)
            .commit()
        for ((index, resData) in resDataList.withIndex()) {
            // Each task uses a single connection, and setPassIfAlreadyCompleted(false) makes an
            // already-complete file download again instead of ending at once.
            builder.bindSetTask(
                DownloadTask.Builder(
                    resData.downloadUrl,
                    File(resData.zipPath)
                ).setConnectionCount(1)
                    .setPassIfAlreadyCompleted(false).build()
                    .addTag(DOWNLOAD_INDEX_TAG, index)
            )
        }

        val context = builder.build()
        context.startOnParallel(object : DownloadListener1() {
            override fun taskStart(
                task: DownloadTask,
                model: Listener1Assist.Listener1Model
            ) {
                LogFactory.i(TAG, "taskStart task tag:${task.getTag(DOWNLOAD_INDEX_TAG)} ")
                // downloadStart fires only for the first task that starts, and it hands over the
                // DownloadContext so the caller can later pass it to stopAllTask.
                if (!isTaskStarted) {
                    isTaskStarted = true
                    callback.downloadStart(context)
                }

            }

            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                LogFactory.i(TAG, "fetchStart")
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: java.lang.Exception?,
                model: Listener1Assist.Listener1Model
            ) {
                LogFactory.i(
                    TAG,
                    "taskEnd task tag:${task.getTag(DOWNLOAD_INDEX_TAG)} " +
                            "\n EndCause===>${cause.name}" +
                            "\nrealCause===>${realCause?.message}" +
                            "\nmodel length===>${model.totalLength}"
                )
                endCauseList.add(cause)
                endCount += 1
                // The outcome is decided only when the last task ends. Any CANCELED takes
                // priority; otherwise all COMPLETED leads to downloadFinished and unzipping. For
                // example, COMPLETED, ERROR, COMPLETED gives downloadError.
                if (endCount == taskSize) {
                        for (endCause in endCauseList) {
                            if (endCause == EndCause.CANCELED) {
                                callback.downloadCancel()
                                return
                            }
                        }
                    if (endCauseList.none { it != EndCause.COMPLETED }) {
                        callback.downloadFinished()
                        unZipRes(resDataList,callback)
                    } else {
                        callback.downloadError()
                    }
                    endCount = 0
                }

            }

            override fun progress(
                task: DownloadTask,
                currentOffset: Long,
                totalLength: Long
            ) {
                val downloadIndex = task.getTag(DOWNLOAD_INDEX_TAG) as Int
                // Each task's fraction is stored under its index, and the total averages over
                // taskSize. For two tasks at 0.5 and 1.0, that is 1.5 / 2 * 100 = 75, and tasks
                // that have not reported yet count as 0.
                currentProgressMap[downloadIndex] = currentOffset.toDouble() / totalLength.toDouble()
                val totalPercent = (currentProgressMap.values.sum() / taskSize * 100).toInt()
                LogFactory.i(
                    TAG,
                    "progress task tag:${task.getTag(DOWNLOAD_INDEX_TAG)}" +
                            " currentOffset===>$currentOffset  totalLength===>$totalLength totalPercent===>$totalPercent")
                callback.downloadProgress(totalPercent)
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
                LogFactory.i(
                    TAG,
                    "connected task tag:${task.getTag(DOWNLOAD_INDEX_TAG)}" +
                            " currentOffset===>$currentOffset  totalLength===>$totalLength " +
                            "blockCount===>$blockCount")
                allTotalOffset += totalLength
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                LogFactory.i(
                    TAG,
                    "retry task tag:${task.getTag(DOWNLOAD_INDEX_TAG)}" +
                            "\nResumeFailedCause===>${cause.name}")
            }
        })

    }

    private fun checkPermission(
        resDataList: List<DownloadResEntity>,
        callback: OnDownloadStatusCallback
    ) {
        //不做权限检测，直接下载
        downloadResInternal(resDataList, callback)
    }

    private fun checkSDSize(context: AppCompatActivity): Boolean {
        val sDFreeSize = checkSDCardSize()
        // Free space must exceed 10, in whatever unit checkSDCardSize returns.
        val result = sDFreeSize > 10
        if (!result) showNotEnoughStorageDialog(context)
        return result
    }



    internal fun unZipRes(resDataList: List<DownloadResEntity>, callback: OnDownloadStatusCallback) {
        callback.unZipping()
        val size = resDataList.size
        // Reaching unzip with no entries is reported as a download error.
        if (size < 1){
            callback.downloadError()
            return
        }
        if (size == 1) {
            unZipSingleRes(resDataList[0],callback)
        } else {
            unZipMultipleRes(resDataList,callback)
        }
    }

    private fun unZipSingleRes(resData: DownloadResEntity, callback: OnDownloadStatusCallback) {
        // The non-null assertions throw on the calling thread if either path is null. Unzipping
        // runs on a new thread, and the result is handled on the main thread.
        val observable = UnZipUtils.getUnZipActionObservable(resData.zipPath!!, resData.extractPath!!).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe ( {
            if (it) {
                saveOrUpdateDB(resData.isUpdate,resData.packageCode,resData.packageVersion)
                callback.unZipCompleted()
                callback.allProcessDown()
            } else {
                callback.unZipError()
            }
        },{
            LogFactory.i(TAG, "unZipSingleRes error====>${it.message}")
            callback.unZipError()
        })

    }

    private fun unZipMultipleRes(
        resDataList: List<DownloadResEntity>,
        callback: OnDownloadStatusCallback
    ) {
        val observableList: MutableList<Observable<Boolean>> = ArrayList()
        resDataList.forEach {
            observableList.add(UnZipUtils.getUnZipActionObservable(it.zipPath!!, it.extractPath!!))
        }
        // zip waits for one value from every archive's observable and yields true only if all of
        // them are true. An error from any one archive goes to the error handler, which reports
        // unZipError.
        val observable = Observable.zip(observableList) { all -> all.all { result -> result.toString().toBoolean() } }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe ({
            if (it) {
                // Versions are written only after the whole batch unzips successfully, so a
                // partial failure leaves every entry as it was, and the next check queues them all
                // again.
                resDataList.forEach { resData ->
                    saveOrUpdateDB(resData.isUpdate,resData.packageCode,resData.packageVersion)
                }
                callback.unZipCompleted()
                callback.allProcessDown()
            } else {
                callback.unZipError()
            }
        },{
            LogFactory.i(TAG, "unZipMultipleRes error====>${it.message}")
            callback.unZipError()
        })
    }


    internal fun saveOrUpdateDB(update: Boolean, packageCode: String, packageVersion: Int) {
        // isUpdate comes from checkResUpdate: true updates the existing row, while false inserts a
        // new one.
        if (update) {
            DBUtils.updateDownloadRes(packageVersion, packageCode)
        } else {
            DBUtils.saveDownloadRes(packageVersion, packageCode)
        }
    }


    @JvmStatic
    fun stopAllTask(context: DownloadContext) {
        // Stopped tasks end with CANCELED, which taskEnd turns into downloadCancel once every task
        // in the batch has ended.
        context.stop()
    }



    private fun showPermissionDeniedDialog(context: AppCompatActivity) {
        DialogUtils.showPermissionDeniedDialog(context)
    }
    private fun showNotEnoughStorageDialog(context: AppCompatActivity) {
        DialogUtils.showNotEnoughStorageDialog(context)
    }
    private fun showUpdateDialog(
        context: AppCompatActivity,
        pendingDownloadList: List<DownloadResEntity>,
        callback: OnDownloadStatusCallback
    ) {
        // The positive button goes back through downloadRes, so free space is checked before the
        // download starts.
        DialogUtils.showMDDialog(
            context,
            R.string.common_warn_redownload_text, R.string.common_ok,
            isCancelable = true, showNegativeBtn = false, positiveCallback = { downloadRes(context,pendingDownloadList,callback) }
        )
    }


    /**
     * This callback is the only channel through which the caller learns about the download and
     * unzip flow; it receives calls from listener threads and, for unzip results, on the main
     * thread.
     */
    interface OnDownloadStatusCallback{
        fun allProcessDown()

        fun downloadStart(context: DownloadContext)

        fun downloadFinished()

        fun downloadProgress(currentProgress: Int)

        fun downloadCancel()

        fun downloadError()

        fun unZipping()

        fun unZipCompleted()

        fun unZipError()
    }

}

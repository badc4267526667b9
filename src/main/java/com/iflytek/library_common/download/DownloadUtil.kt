/*
 * Downloads a batch of files in parallel with OkDownload and reports the whole batch through
 * OnDownloadStatusCallback. download goes ahead only if checkSDCardSize() exceeds 10; otherwise it
 * shows a storage dialog. It then creates a directory and builds one DownloadTask per entity,
 * tagging each task with its list index. The listener keeps batch state in local variables: a
 * started flag, per-index length and offset maps for an overall percentage, and a list of end
 * causes. That list decides the single final callback once every task has ended.
 */
package com.iflytek.library_common.download

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkSDCardSize
import com.iflytek.library_common.utils.createELSTDir
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File
import java.io.IOException

object DownloadUtil {

    private const val TAG = "DownloadUtil"

    //任务下标所用的tag key
    private const val DOWNLOAD_INDEX_TAG = 1

    /**
     * 下载 资源
     */
    fun download(
        context: AppCompatActivity,
        resDataList: MutableList<DownloadEntity>,
        callback: OnDownloadStatusCallback
    ) {
        // On insufficient space the callback receives nothing; only the dialog tells the user.
        if(!checkSDSize(context)){
            return
        }
        downloadResInternal(resDataList, callback)
    }

    private fun downloadResInternal(
        resDataList: MutableList<DownloadEntity>,
        callback: OnDownloadStatusCallback
    ) {
        // If the directory cannot be created, no task is queued and the caller only gets
        // downloadError.
        try {
            createELSTDir()
        } catch (e: IOException) {
            callback.downloadError()
            return
        }

        // 用于过滤多次回调时的状态
        var isTaskStarted = false
        // Captured once; taskEnd compares its running count with this value to know when the batch
        // is over.
        val taskSize = resDataList.size
        var temPosition = 0
        val endTasksStatus = mutableListOf<EndCause>()

        // 所有任务的总长度
        var allTotalOffset = 0L
        // 各任务当前已下载的长度
        val currentOffsetMap = LinkedHashMap<Int, Long>()
        // 各任务的总长度
        val totalLengthMap = LinkedHashMap<Int, Long>()

        val queueSet = DownloadContext.QueueSet()
        // Throttles progress callbacks to at most one every 20 ms per task.
        val builder = queueSet.setMinIntervalMillisCallbackProcess(20).commit()
        // The index i is stored under DOWNLOAD_INDEX_TAG and read back as the key of both maps, so
        // entries with equal URLs still get separate keys.
        resDataList.forEachIndexed { i, it ->
            builder.bindSetTask(
                DownloadTask
                    .Builder(it.downloadUrl, File(it.path))
                    .setConnectionCount(1)//设置下载连接数量
                    .setPassIfAlreadyCompleted(false)//已下载完成的文件不跳过
                    .build().addTag(DOWNLOAD_INDEX_TAG, i)
            )
        }

        //绑定到任务池中，对每条任务进行下载
        val context = builder.build()

        context.startOnParallel(object : DownloadListener1() {

            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                LogFactory.i(TAG, "taskStart task tag:${task.getTag(DOWNLOAD_INDEX_TAG)} ")
                // taskStart fires for every task; the flag lets downloadStart reach the caller
                // only for the first one.
                if (!isTaskStarted) {
                    isTaskStarted = true
                    callback.downloadStart(context)
                }
            }

            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                LogFactory.i(TAG, "fetchStart")
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
                LogFactory.i(
                    TAG,
                    "connected task tag:${task.getTag(
                        DOWNLOAD_INDEX_TAG
                    )} currentOffset===>$currentOffset  totalLength===>$totalLength blockCount===>$blockCount"
                )
                // Recomputed on every connect, so the denominator grows as tasks connect; a task
                // that has not connected yet adds nothing to it.
                totalLengthMap[task.getTag(DOWNLOAD_INDEX_TAG) as Int] = totalLength
                allTotalOffset = totalLengthMap.values.sum()
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                LogFactory.i(
                    TAG, "retry task tag:${task.getTag(DOWNLOAD_INDEX_TAG)}\nResumeFailedCause===>${cause.name}"
                )
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                model: Listener1Assist.Listener1Model
            ) {
                LogFactory.i(
                    TAG, "taskEnd task tag:${task.getTag(
                        DOWNLOAD_INDEX_TAG
                    )} \n" +
                            " EndCause===>${cause.name}\n" +
                            "realCause===>${realCause?.message}\n" +
                            "model length===>${model.totalLength}"
                )
                // Ends are counted rather than matched to particular tasks; the outcome is decided
                // when the count reaches taskSize.
                endTasksStatus.add(cause)
                temPosition++
                if (temPosition == taskSize) {
                    //全部结束
                    //判断是否有包下载失败

                    for (causeEnum in endTasksStatus) {
                        // Cancellation wins over every other outcome: causes such as [COMPLETED,
                        // CANCELED, ERROR] produce only downloadCancel.
                        if (causeEnum == EndCause.CANCELED) {
                            callback.downloadCancel()
                            return
                        }
                    }

                    // Any remaining non-COMPLETED cause, such as ERROR, makes the batch an error;
                    // only all COMPLETED gives downloadFinished.
                    if (endTasksStatus.any { causeEnum -> causeEnum != EndCause.COMPLETED }) {
                        callback.downloadError()
                    } else {
                        callback.downloadFinished()
                    }
                    temPosition = 0
                }

            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {

                LogFactory.i(
                    TAG, "progress task tag:${task.getTag(
                        DOWNLOAD_INDEX_TAG
                    )} currentOffset===>$currentOffset  totalLength===>$totalLength"
                )
                // Keeps the latest offset per index, so the sum below is the bytes done across the
                // batch.
                currentOffsetMap[task.getTag(DOWNLOAD_INDEX_TAG) as Int] = currentOffset
                var currentOffsetTotal = 0L

                currentOffsetMap.forEach {
                    currentOffsetTotal += it.value
                }
                // Example: totals 100 and 300, offsets 50 and 100 give 150 / 400 * 100 = 37.5,
                // truncated to 37. While allTotalOffset is 0, a zero sum gives NaN (toInt yields
                // 0) and a positive sum gives Infinity (toInt yields Int.MAX_VALUE).
                val currentProgress = (currentOffsetTotal.toDouble() / allTotalOffset * 100).toInt()

                callback.downloadProgress(currentProgress)
            }

        })

    }

    /**
     * 检查存储空间是否够用
     */
    private fun checkSDSize(context: AppCompatActivity): Boolean {
        // The comparison is strict, so a result of exactly 10 counts as not enough space.
        val sdSizeOK = checkSDCardSize() > 10
        if (!sdSizeOK) {
            showNotEnoughStorageDialog(context)
        }
        return sdSizeOK
    }

    /**
     * 停止下载
     */
    @JvmStatic
    fun stopAllTask(context: DownloadContext) {
        // Stops every task bound to the given DownloadContext.
        context.stop()
    }

    /**
     * 存储空间不足对话框
     */
    private fun showNotEnoughStorageDialog(context: AppCompatActivity) {
        DialogUtils.showNotEnoughStorageDialog(context)
    }


    /**
     * Per batch, downloadStart comes once and downloadProgress repeatedly as an integer
     * percentage. After all tasks end, exactly one of downloadCancel, downloadError or
     * downloadFinished follows. A directory failure gives only downloadError.
     */
    interface OnDownloadStatusCallback {

        //下载进度
        fun downloadProgress(currentProgress: Int)

        //开始下载
        fun downloadStart(context: DownloadContext)

        //下载取消
        fun downloadCancel()

        //下载失败
        fun downloadError()

        //下载成功
        fun downloadFinished()
    }

}

/*
 * Runs a speech evaluation session over a WebSocket. start opens the socket, and once it opens,
 * audio from the recorder or from the callback's local loader is cut into 320-sample frames and
 * queued. A worker thread Speex-encodes and Base64-encodes those frames and sends them in batches,
 * between a first frame and an end frame, through EvaluatorFrameSender. Server text messages go to
 * the callback as results. Volatile flags coordinate the threads: mIsInProcessing false means no
 * more audio will come, mProcessingSwitch keeps the worker alive, and mInterruptProcess drops
 * pending work. init must precede start, and start does nothing until the previous socket has
 * reported closed or failed.
 */
package com.iflytek.aitoolbox.evaluator.engine.wss

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.iflytek.aitoolbox.AIToolBoxer
import com.iflytek.aitoolbox.audiofocus.AudioFocusManager
import com.iflytek.aitoolbox.connector.OkWebSocketClient
import com.iflytek.aitoolbox.connector.OkWebSocketListener
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.evaluator.engine.IEngine
import com.iflytek.aitoolbox.evaluator.engine.OnEngineCallback
import com.iflytek.aitoolbox.recorder.EAudioRecorderV2
import com.iflytek.aitoolbox.recorder.RecordConfig
import com.iflytek.aitoolbox.recorder.RecordState
import com.iflytek.aitoolbox.recorder.listener.RecordDataListener
import com.iflytek.aitoolbox.recorder.listener.RecordSoundListener
import com.iflytek.aitoolbox.recorder.listener.RecordStateListener
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.aitoolbox.utils.objectDeepCopy
import com.iflytek.speex.Speex
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Description 使用wss进行评测的引擎
 */
class WssEngine : IEngine,
    RecordDataListener,
    RecordStateListener,
    RecordSoundListener {
    /**
     * Replaced on every start, even one that is ignored because the socket is still open; every
     * notification to the caller goes through it.
     */
    private var mCallback: OnEngineCallback? = null
    private var mIsInitialized = false
    private var mDataFromLocal = false

    /*wss相关*/

    /** 待编码的音频帧队列  */
    private var mQueue: ConcurrentLinkedQueue<List<Short>> = ConcurrentLinkedQueue()
    private val mOkWebSocketClient = OkWebSocketClient()

    /** 是否正在处理中  */
    @Volatile
    private var mIsInProcessing = false

    /** 请求是否被中断  */
    @Volatile
    private var mInterruptProcess = false
    /**
     * Taken from InitParams.addition and reused for every connect.
     */
    private var mUrl: String = ""

    /** 是否处于解析状态  */
    @Volatile
    private var mProcessingSwitch = false

    /*其他*/
    private var mConnectClosed = true
    /**
     * Created only when init asks for automatic audio focus; requested in start and abandoned on
     * stop, cancel, reset, error and release.
     */
    private var mAudioFocusManager: AudioFocusManager? = null
    private var mPprId = ""
    private var mRecordPath: String = ""
    private var mCurrentGuid = ""
    private var mCurrentCategory = ""
    private var mRecordTempPcmPath: String = ""
    private var mProcessingType: ProcessingType = ProcessingType.EVALUATING
    /**
     * Wraps the same socket client, so frames go out on whichever connection connect last opened.
     */
    private val frameSender by lazy { EvaluatorFrameSender(mOkWebSocketClient) }

    /**
     * 一次发送的base64个数，跟踪评测时使用5个
     */
    private var mOnceSendCount = ONCE_BASE64_COUNT

    /**
     * Posts the connected, error and closed callbacks and the error reset to the main thread;
     * success, volume and duration callbacks run on the calling thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    //录音相关
    private val mRecoder = EAudioRecorderV2()

    /** speex工具  */
    private val mSpeex = Speex()

    /**
     * Holds samples that did not fill a frame; after split returns it always has fewer than 320 of
     * them.
     */
    private val mLeftOverList: MutableList<Short> = mutableListOf()

    init {
        mSpeex.init()
        mRecoder.setDataListener(this)
        mRecoder.setStateListener(this)
        mRecoder.setSoundListener(this)
    }

    /**
     * Only stores settings; nothing is connected until start.
     */
    override fun init(params: InitParams) {
        mUrl = params.addition
        mIsInitialized = true
        mDataFromLocal = params.dataFromLocal
        if (params.autoGainAudioFocus) {
            mAudioFocusManager = AudioFocusManager(AIToolBoxer.context)
        }
    }

    /**
     * Throws if init was never called.
     */
    override fun start(params: ProcessingParams, callback: OnEngineCallback) {
        if (!mIsInitialized) throw IllegalArgumentException("Must call init() first!")
        LogFactory.i(TAG, "start")
        mCallback = callback
        if (!mConnectClosed) {
            LogFactory.i(TAG, "Web socket is closing,wait...")
            return
        }

        mAudioFocusManager?.request()
        connect(params)
        // Cleared so that an earlier cancel or error does not make this session's worker or
        // results get dropped.
        mInterruptProcess = false
    }

    private fun connect(params: ProcessingParams) {
        setEvaluateParams(params)
        frameSender.freshGUID()
        frameSender.setCurrentParams(params)
        // Blocks further starts until onClosed or a failure sets it back, and lets the worker keep
        // waiting for audio.
        mConnectClosed = false
        mIsInProcessing = true
        mOkWebSocketClient.connect(mUrl, MyWebSocketListener())
    }


    private fun setEvaluateParams(params: ProcessingParams) {
        mPprId = params.pprId
        mCurrentCategory = params.category
        mCurrentGuid = System.currentTimeMillis().toString()
        mRecordPath = params.recordPath
        mRecordTempPcmPath = params.tempPcmPath
        mProcessingType = params.type
        // Tracking sessions send smaller batches.
        mOnceSendCount = if (params.type == ProcessingType.TRACKING) {
            5
        } else {
            ONCE_BASE64_COUNT
        }
    }

    override fun streamData(shortBuffer: ShortArray) {
        split(shortBuffer = shortBuffer)
    }

    /**
     * Splits the whole clip at once, then calls stop, so the worker ends the session as soon as
     * the queue is drained.
     */
    private fun loadDataFromLocal() {
        val shorts = mCallback?.loadDataFromLocal()
        shorts?.let {
            split(it)
        }
        stop()
    }

    /**
     * Example: 100 leftover samples plus a 600-sample buffer give (100+600)/320 = 2 frames. The
     * first frame is the 100 leftover samples plus samples 0..219, the second is samples 220..539,
     * and samples 540..599 become the new leftover.
     */
    @Synchronized
    private fun split(shortBuffer: ShortArray) {
        if (shortBuffer.isNotEmpty()) {
            val lastListSize = mLeftOverList.size
            val size = (lastListSize + shortBuffer.size) / SPEEX_MAX_BUFFER_SIZE
            val list = mutableListOf<Short>()
            // Leftover samples move into the frame only when at least one full frame can be built;
            // otherwise the new samples are just appended to the leftover.
            if (lastListSize > 0 && size > 0) {
                list.addAll(mLeftOverList)
                mLeftOverList.clear()
            }
            var startIndex = 0
            var endIndex: Int
            for (index in 0 until size) {
                // The first frame takes only as many new samples as the leftover needs to reach
                // 320.
                endIndex = if (index == 0 && lastListSize < SPEEX_MAX_BUFFER_SIZE) {
                    SPEEX_MAX_BUFFER_SIZE - lastListSize
                } else {
                    startIndex + SPEEX_MAX_BUFFER_SIZE
                }
                val subList = shortBuffer.slice(startIndex until endIndex)
                list.addAll(subList)
                // list is cleared for reuse right after, so the queue gets objectDeepCopy's result
                // rather than list itself.
                val deepCopy = list.objectDeepCopy()
                mQueue.offer(deepCopy)
                list.clear()
                startIndex = endIndex
            }
            mLeftOverList.addAll(shortBuffer.slice(startIndex until shortBuffer.size))
        }
    }


    /**
     * The thread runs until the switch is turned off, an interrupt is raised, or the input ends
     * and the queue is empty.
     */
    private fun handleStreamedData() {
        Thread {
            val base64List = mutableListOf<String>()
            while (true) {
                if (!mProcessingSwitch) {
                    break
                }
                if (mInterruptProcess) {
                    base64List.clear()
                    clearPoolCache()
                    break
                }
                //                最后一包，确保数据都被消耗完再结束
                if (mQueue.isEmpty()) {
                    // While input is still expected, an empty queue just loops again without
                    // waiting; otherwise the last partial batch and then the end frame are sent.
                    if (!mIsInProcessing) {
                        sendProcessingFrame(base64List.objectDeepCopy())
                        sendEndFrame()

                        mProcessingSwitch = false
                        base64List.clear()
                        clearPoolCache()
                        break
                    }
                } else {
                    // Polling continues while the batch holds up to mOnceSendCount items, so a
                    // batch is sent at 21 items by default or 6 when tracking.
                    if (base64List.size <= mOnceSendCount) {
                        val poll = mQueue.poll()
                        if (!poll.isNullOrEmpty()) {
                            val encode = encode(poll)
                            base64List.add(encode)
                        }
                    } else {
                        sendProcessingFrame(base64List.objectDeepCopy())
                        base64List.clear()
                    }
                }
            }
        }.start()
    }


    /**
     * The first frame is sent before any audio can be queued, and the worker starts last; with
     * local data the queue is already full and input already marked complete.
     */
    private fun startProcess() {
        LogFactory.i(TAG, "startProcess dataFromLocal:$mDataFromLocal")
        mProcessingSwitch = true
        mHandler.post {
            mCallback?.connected()
        }
        sendFirstFrame()
        if (mDataFromLocal) {
            loadDataFromLocal()
        } else {
            startRecord()
        }
        handleStreamedData()
    }

    /**
     * The whole 70-byte buffer is Base64-encoded without line breaks, whatever the frame's encoded
     * length.
     */
    private fun encode(shorts: List<Short>): String {
        val bytes = ByteArray(SPEEX_BUFFER_SIZE)
        mSpeex.encode(shorts.toShortArray(), 0, bytes, shorts.size)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /*wss start*/

    private fun sendFirstFrame() {
        frameSender.sendFirstFrame(mProcessingType)
    }

    private fun sendProcessingFrame(base64Array: List<String>) {
        frameSender.sendProcessingFrame(base64Array)
    }

    private fun sendEndFrame() {
        frameSender.sendEndFrame()
    }

    /**
     * Messages that arrive after cancel, reset or an error are not reported.
     */
    private fun resultHandle(text: String) {
        if (mInterruptProcess) return
        mCallback?.success(text)
    }

    /**
     * After an interrupt this only marks the socket closed; otherwise it reports a WebSocket error
     * and stops the worker and further input.
     */
    private fun failHandle(throwable: Throwable) {
        LogFactory.i(TAG, "onFailure:$throwable\n Thread:${Thread.currentThread()}")
        if (mInterruptProcess) {
            mConnectClosed = true
            return
        }
        errorAction(AIToolBoxError.Type.ERROR_WEBSOCKET, throwable.message ?: "")
        mIsInProcessing = false
        mProcessingSwitch = false
        mConnectClosed = true
    }

    /**
     * Shares the lock with split, so the leftover is never cleared halfway through a split.
     */
    @Synchronized
    private fun clearPoolCache() {
        mQueue.clear()
        mLeftOverList.clear()
    }

    /*wss end*/

    override fun stop() {
        // Only marks input complete and stops recording; the worker then flushes the queue and
        // sends the end frame, and the socket closes later.
        LogFactory.d(TAG, "stop")
        mIsInProcessing = false
        stopRecord()
    }

    /**
     * Drops everything at once without sending an end frame and notifies the callback; reset does
     * the same without the notification.
     */
    override fun cancel() {
        LogFactory.d(TAG, "cancel")
        mInterruptProcess = true
        mIsInProcessing = false
        mCallback?.cancel()
        cancelRecord()
        mOkWebSocketClient.close()
        clearPoolCache()
    }

    override fun reset() {
        LogFactory.d(TAG, "reset")
        mInterruptProcess = true
        mIsInProcessing = false
        cancelRecord()
        mOkWebSocketClient.close()
        clearPoolCache()
    }

    /**
     * Marks the socket closed so a later start is not blocked, and frees the recorder, socket
     * client, codec and audio focus.
     */
    override fun release() {
        LogFactory.d(TAG, "release")
        mConnectClosed = true
        mRecoder.releaseRecorder()
        mOkWebSocketClient.release()
        mSpeex.close()
        mAudioFocusManager?.abandon()
        mAudioFocusManager?.release()
    }

    /*录音相关*/

    override fun onRecordError(error: String) {
        errorAction(AIToolBoxError.Type.ERROR_RECORDER, error)
    }

    override fun soundSize(soundSize: Double) {
        mCallback?.volumeChanged(soundSize.toInt())
    }

    override fun recordDuration(duration: Int) {
        mCallback?.recordParams(duration)
    }

    /* others*/

    private fun errorAction(type: AIToolBoxError.Type, more: String = "", sessionId: String = "") {
        // The error is built, reported and followed by resetEngine on the main thread, whichever
        // thread hit the error.
        mHandler.post {
            val error = AIToolBoxError(type, more, sessionId)
            LogFactory.i(TAG, error.toString())
            mCallback?.error(error)
            resetEngine()
        }
    }

    /**
     * Raises the interrupt flag, so the worker clears the queue and exits, and late results are
     * dropped.
     */
    private fun resetEngine() {
        cancelRecord()
        mOkWebSocketClient.close()
        mInterruptProcess = true
        mIsInProcessing = false
        clearPoolCache()
    }
    /*other-end*/


    /*录音相关*/
    private fun startRecord() {
        // The recorder is reset before each recording so that no state carries over from the
        // previous session.
        val config = RecordConfig(recordPath = mRecordPath, recordPCMPath = mRecordTempPcmPath)
        mRecoder.reset()
        mRecoder.startRecord(config)
    }

    private fun stopRecord() {
        mAudioFocusManager?.abandon()
        mRecoder.stopRecord()
    }

    private fun cancelRecord() {
        mAudioFocusManager?.abandon()
        mRecoder.cancel()
    }
    /*录音相关-end*/

    override fun onRecordEnd() {
        super<RecordStateListener>.onRecordEnd()
    }

    override fun onRecordStateChanged(state: RecordState) {
        super<RecordStateListener>.onRecordStateChanged(state)
    }

    companion object {
        private const val TAG = "WssEngine"

        /**
         * Size of the byte buffer each encoded frame is written into.
         */
        private const val SPEEX_BUFFER_SIZE = 70
        /**
         * Number of samples per frame that split produces and encode takes.
         */
        private const val SPEEX_MAX_BUFFER_SIZE = 320

        /*wss相关*/

        private const val ONCE_BASE64_COUNT = 20

    }

    /**
     * Connects socket events to the engine: onOpen starts streaming, and messages become results.
     */
    inner class MyWebSocketListener : OkWebSocketListener {
        override fun onClosing(code: Int, reason: String) {
            super.onClosing(code, reason)
        }

        override fun onOpen() {
            startProcess()
        }

        override fun onMessage(text: String) {
            resultHandle(text)
        }

        /**
         * Runs on the main thread; clears every flag, including the interrupt, and only then marks
         * the socket closed so that the next start can proceed.
         */
        override fun onClosed(code: Int, reason: String) {
            mHandler.post {
                LogFactory.i(TAG, "onClosed: code:$code  reason:$reason")
                mIsInProcessing = false
                mProcessingSwitch = false
                mInterruptProcess = false
                mCallback?.closed()
                mConnectClosed = true
            }
        }

        /**
         * Handled on the socket's own thread; failHandle logs which thread that is.
         */
        override fun onFailure(t: Throwable) {
            failHandle(t)
        }
    }
}

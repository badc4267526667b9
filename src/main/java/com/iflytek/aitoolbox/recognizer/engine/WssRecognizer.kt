/*
 * Runs a streaming speech recognition session over a WebSocket while recording from the
 * microphone. start connects; when the socket opens, onOpen sends the first frame and starts the
 * recorder, whose streamData callbacks send each buffer as a Base64 processing frame; stop ends
 * recording and sends the end frame. Server messages add their words to a buffer until a message
 * flagged as last, and the joined text then goes to the callback. Two flags shared by every path,
 * mIsInProcessing and mIsClientTermination, make sure each session reports at most one success,
 * error or cancel, and that a close the client asked for is not reported as a server failure.
 */
package com.iflytek.aitoolbox.recognizer.engine

import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.iflytek.aitoolbox.AIToolBoxer
import com.iflytek.aitoolbox.audiofocus.AudioFocusManager
import com.iflytek.aitoolbox.connector.OkWebSocketClient
import com.iflytek.aitoolbox.connector.OkWebSocketListener
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.recognizer.IRecognizer
import com.iflytek.aitoolbox.recognizer.OnRecognizedResultCallback
import com.iflytek.aitoolbox.recognizer.RecognizeParams
import com.iflytek.aitoolbox.recognizer.RecognizeResultEntity
import com.iflytek.aitoolbox.recognizer.RecognizerConfigParams
import com.iflytek.aitoolbox.recorder.EAudioRecorderV2
import com.iflytek.aitoolbox.recorder.RecordConfig
import com.iflytek.aitoolbox.recorder.listener.RecordDataListener
import com.iflytek.aitoolbox.recorder.listener.RecordSoundListener
import com.iflytek.aitoolbox.recorder.listener.RecordStateListener
import com.iflytek.aitoolbox.utils.ByteUtils
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.aitoolbox.utils.parseJson

/**
 * The same object is the recorder's data, state and sound listener, so recorder events come
 * straight into streamData, onRecordError, soundSize and recordDuration.
 */
class WssRecognizer : IRecognizer, RecordDataListener, RecordStateListener, RecordSoundListener {
    companion object {
        private const val TAG = "WssRecognizer"
    }

    private var mParams: RecognizeParams? = null
    private var mResultCallback: OnRecognizedResultCallback? = null
    /**
     * Holds the last duration the recorder reported; success passes it to the callback along with
     * the text.
     */
    private var mRecordTime = 0

    //是否处于识别中
    private var mIsInProcessing = false

    //是否客户端终止 true：客户端终止 false：服务端终止
    private var mIsClientTermination = false


    private val mAudioFocusManager by lazy {
        AudioFocusManager(AIToolBoxer.context)
    }
    private val mOkWebSocketClient by lazy {
        OkWebSocketClient()
    }
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val frameSender: RecognizerFrameSender by lazy {
        RecognizerFrameSender(mOkWebSocketClient)
    }

    /**
     * Lazy, so the recorder is only built on the first startRecord or release, with this object
     * already attached as its listeners.
     */
    private val mRecorder: EAudioRecorderV2 by lazy {
        EAudioRecorderV2().apply {
            setDataListener(this@WssRecognizer)
            setStateListener(this@WssRecognizer)
            setSoundListener(this@WssRecognizer)
        }
    }


    override fun start(params: RecognizeParams, callback: OnRecognizedResultCallback) {
        // Fails at once through the callback when the shared appId is blank, before anything is
        // stored or connected.
        if (RecognizerConfigParams.appId.isBlank()) {
            callback.error(AIToolBoxError(AIToolBoxError.Type.ERROR_OTHER, "APP id is empty"))
            return
        }

        mParams = params
        if (params.appId.isNotBlank()) {
            RecognizerConfigParams.appId = params.appId
        }
        RecognizerConfigParams.language = params.language
        mResultCallback = callback
        mIsInProcessing = true
        mIsClientTermination = false
        // Each start builds a new listener, so every connection has its own empty result buffer.
        mOkWebSocketClient.connect(params.authenticationUrl, MyWebSocketListener())

        //获焦
        if (params.autoGainAudioFocus) {
            mAudioFocusManager.request()
        }
    }

    /**
     * The termination flag is set first so that stream data arriving while the recorder stops is
     * dropped, and the end frame stays the last frame sent.
     */
    override fun stop() {
        mIsClientTermination = true
        stopRecord()
        frameSender.sendEndFrame()
        mAudioFocusManager.abandon()
    }

    override fun cancel() {
        mIsClientTermination = true
        mAudioFocusManager.abandon()
        // Runs only during a session; setting mIsClientTermination first keeps onClosed from
        // reporting the close as a server error, and the cancel callback is posted to the main
        // looper.
        if (mIsInProcessing) {
            cancelRecord()
            mOkWebSocketClient.close()
            mIsInProcessing = false
            mHandler.post {
                mResultCallback?.cancel()
            }
        }
    }

    /**
     * Also releases the audio focus manager, not only the focus. It is called directly from
     * handleRecognizeResult and onClosing, and through a post from errorAction.
     */
    private fun resetRecognize() {
        stopRecord()
        mOkWebSocketClient.close()
        mAudioFocusManager.apply {
            abandon()
            release()
        }
    }

    override fun release() {
        cancelRecord()
        mRecorder.releaseRecorder()
        mOkWebSocketClient.apply {
            close()
            release()
        }
        // Drops any success, error, cancel or connected callback that was posted but has not run
        // yet.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun handleRecognizeResult(result: String) {
        if (!mIsInProcessing) {
            return
        }
        // Marks the end as client-side, so the socket close done by resetRecognize is not turned
        // into a server error in onClosed, and later audio is dropped.
        mIsClientTermination = true
        mIsInProcessing = false
        mHandler.post {
            mResultCallback?.success(result, mRecordTime)
        }
        resetRecognize()
    }

    private fun startRecord() {
        val params = mParams ?: return
        mRecorder.apply {
            reset()
            startRecord(
                RecordConfig(
                    format = getRecordFormat(),
                    recordPCMPath = params.tempPcmPath
                )
            )
        }
    }

    /**
     * Falls back to PCM when no params are set or no output type is given.
     */
    private fun getRecordFormat(): RecordConfig.RecordFormat =
        mParams?.recordOutputType ?: RecordConfig.RecordFormat.PCM


    private fun stopRecord() {
        mRecorder.stopRecord()
    }

    private fun cancelRecord() {
        mRecorder.cancel()
    }

    private fun errorAction(
        type: AIToolBoxError.Type,
        msg: String = "",
        sessionID: String = ""
    ) {
        // The guard is checked and cleared on the caller's thread, so a second error before the
        // posted one runs is dropped; the reset and callback run later on the main looper.
        if (!mIsInProcessing) {
            return
        }
        mIsInProcessing = false
        mHandler.post {
            resetRecognize()
            val error = AIToolBoxError(type, msg, sessionID)
            LogFactory.i(TAG, error.toString())
            mResultCallback?.error(error)
        }
    }

    inner class MyWebSocketListener : OkWebSocketListener {

        private val mResultSb = StringBuilder()

        override fun onOpen() {
            LogFactory.i(TAG, "onConnected")
            // With templateList ["a","b"] the value is "utf-8;a|b", and an empty list gives
            // "utf-8;", because the prefix is always added; a null list gives an empty string.
            frameSender.sendFirstFrame(mParams?.templateList?.joinToString("|", "utf-8;") ?: "")
            startRecord()
            mResultSb.clear()
            mHandler.post {
                mResultCallback?.connected()
            }
        }

        override fun onMessage(text: String) {
            LogFactory.i(TAG, "origin result:$text")
            try {
                val resultEntity = text.parseJson(RecognizeResultEntity::class.java)
                val resultData = resultEntity.resultData
                // The words of each ws entry are added in order, so cw words "he" and "llo" in two
                // entries build "hello" over one or more messages.
                if (resultEntity.code == 0 && resultData != null) {
                    resultData.result.ws.forEach { it ->
                        it.cw.forEach {
                            mResultSb.append(it.w)
                        }
                    }

                    // ls marks the last result of the session
                    if (resultData.result.ls) {
                        val resultText = mResultSb.toString()
                        handleRecognizeResult(resultText)
                    }
                } else {
                    // A non-zero code or a missing data section ends the session with the server's
                    // message and sid.
                    errorAction(AIToolBoxError.Type.ERROR_SERVICE, resultEntity.message, resultEntity.sid)
                }
            } catch (e: Exception) {
                errorAction(
                    AIToolBoxError.Type.ERROR_SERVICE,
                    msg = "onMessage crash catch."
                )
            }
        }

        override fun onClosing(code: Int, reason: String) {
            LogFactory.i(TAG, "WebSocket onClosing")
            resetRecognize()
        }

        override fun onClosed(code: Int, reason: String) {
            LogFactory.i(TAG, "onDisconnected")
            // If the client did not end the session, the close is reported as a service error;
            // errorAction's own guard drops it when the session is already over.
            if (!mIsClientTermination) {
                //服务端终止
                errorAction(AIToolBoxError.Type.ERROR_SERVICE, "Server terminates service!",)
            }
            mIsInProcessing = false
        }

        override fun onFailure(t: Throwable) {
            errorAction(
                AIToolBoxError.Type.ERROR_WEBSOCKET,
                t.message ?: "Websocket onFailure"
            )
        }

    }


    /**
     * Runs for every recorder buffer; each ShortArray is turned into bytes and then Base64 before
     * it is sent.
     */
    override fun streamData(shortBuffer: ShortArray) {
        if (mIsClientTermination) {
            LogFactory.i(TAG, "out of process")
            return
        }
        //发送音频数据
        val dataBase64 = Base64.encodeToString(ByteUtils.toBytes(shortBuffer), Base64.DEFAULT)
        frameSender.sendProcessingFrame(dataBase64)
    }

    override fun onRecordError(error: String) {
        // Set first so that later buffers are dropped and the socket close caused by the reset
        // does not add a second, server-type error.
        mIsClientTermination = true
        errorAction(AIToolBoxError.Type.ERROR_RECORDER)
    }

    /**
     * Unlike the other callbacks, this one is not posted through mHandler, so it runs on whatever
     * thread the recorder reports from.
     */
    override fun soundSize(soundSize: Double) {
        mResultCallback?.volumeChanged(soundSize.toInt())
    }

    override fun recordDuration(duration: Int) {
        mRecordTime = duration
    }

}

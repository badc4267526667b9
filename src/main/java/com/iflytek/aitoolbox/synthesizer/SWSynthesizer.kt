/*
 * Runs text-to-speech over a WebSocket and writes the returned audio into a file. start checks the
 * app id and params, refuses a second run while mIsInProcessing is set, then connects with a new
 * SynthesizerListener. On open the listener opens an output stream on the target file and sends
 * one JSON frame carrying the Base64 text. Each reply's Base64 audio is appended until a status of
 * 2 marks completion, and then the socket is closed. Errors and the final
 * closed(fileCompleteStatus) result reach the callback through the main-thread handler.
 */
package com.iflytek.aitoolbox.synthesizer

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.iflytek.aitoolbox.connector.OkWebSocketClient
import com.iflytek.aitoolbox.connector.OkWebSocketListener
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.synthesizer.engine.ISynthesizer
import com.iflytek.aitoolbox.synthesizer.engine.OnSynthesizerCallback
import com.iflytek.aitoolbox.utils.FileUtils
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.aitoolbox.utils.toJson
import java.io.File
import java.io.FileOutputStream

class SWSynthesizer: ISynthesizer {
    /**
     * Main-looper handler, so every callback to the caller runs on the main thread whatever thread
     * the socket events arrive on.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val mOkWebSocketClient:OkWebSocketClient = OkWebSocketClient()

    private var mParams:SynthesizerParams? = null

    /**
     * Set only after validation passes, so a rejected start never blocks later ones.
     */
    private var mIsInProcessing = false

    private var mCallback: OnSynthesizerCallback? = null

    override fun start(params: SynthesizerParams, callback: OnSynthesizerCallback) {
        if(SynthesizerConfigParams.appId.isBlank()){
            rejectStart(callback,"App id must be set.")
            return
        }
        // ttsUrl, content and filePath are nullable, so a null value fails here as well as a blank
        // one.
        if(params.ttsUrl.isNullOrBlank() || params.content.isNullOrBlank() || params.filePath.isNullOrBlank()){
            rejectStart(callback,"Synthesizer params is empty")
            return
        }
        if(mIsInProcessing){
            rejectStart(callback,"The process is underway..")
            return
        }
        mIsInProcessing = true
        mParams = params
        mCallback = callback
        mOkWebSocketClient.connect(mParams?.ttsUrl ?: "",SynthesizerListener(params))
    }

    /**
     * Clears the busy flag at once, so start can be called again before onClosed arrives.
     */
    override fun cancel() {
        mIsInProcessing = false
        mOkWebSocketClient.close()
    }


    override fun release() {
        mIsInProcessing = false
        mOkWebSocketClient.release()
    }

    // Reports a refused start to that caller only, leaving any running synthesis untouched.
    private fun rejectStart(callback: OnSynthesizerCallback, more: String) {
        mHandler.post {
            val error = AIToolBoxError(AIToolBoxError.Type.ERROR_OTHER, more, "")
            LogFactory.i(TAG, error.toString())
            callback.error(error)
        }
    }

    //错误回调
    private fun errorAction(type:AIToolBoxError.Type, more:String = "", sessionId:String = "") {
        // The flag clears only when this post runs on the main thread, not at the moment
        // errorAction is called.
        mHandler.post {
            val error = AIToolBoxError(type,more,sessionId)
            LogFactory.i(TAG,error.toString())
            mIsInProcessing = false
            mCallback?.error(error)
        }
    }

    companion object{
        private const val TAG = "WssSynthesizer"
        /**
         * Must be called before start, which otherwise rejects with "App id must be set."
         */
        fun init(appId:String){
            SynthesizerConfigParams.appId = appId
        }
    }

    inner class SynthesizerListener(val params:SynthesizerParams) : OkWebSocketListener{

        private lateinit var outputStream:FileOutputStream

        /**
         * Stays false unless a status-2 frame arrived, so closed(false) tells the caller the file
         * is incomplete.
         */
        var fileCompleteStatus = false

        override fun onOpen() {
            fileCompleteStatus = false
            FileUtils.createFileByDeleteOldFile(File(params.filePath))
            outputStream = FileOutputStream(params.filePath)
            sendStartFrameData()
        }

        override fun onMessage(text: String) {
            LogFactory.i(TAG,"TTS onMessage: text = $text")
            try {
                val data = Gson().fromJson(text, TTSResponseData::class.java)
                // Any nonzero code ends the run: the partial file is closed, the socket is shut
                // and ERROR_SERVICE is reported with that code.
                if(data.code != 0){
                    closeOutput()
                    mOkWebSocketClient.close()
                    errorAction(AIToolBoxError.Type.ERROR_SERVICE,"Error code:${data.code}")
                    return
                }
                data.data?.let {
                    it.audio?.let { audio ->
                        val bs = Base64.decode(audio, Base64.DEFAULT)
                        outputStream.write(bs)
                        outputStream.flush()
                    }
                    // The final frame's audio is written above, so the stream is closed only after
                    // that write.
                    if(it.status == 2){
                        //完成
                        outputStream.close()
                        mOkWebSocketClient.close()
                        fileCompleteStatus = true
                    }
                }
            }catch (e:Exception){
                closeOutput()
                errorAction(AIToolBoxError.Type.ERROR_SERVICE,e.message.toString())
            }
        }

        override fun onFailure(t: Throwable) {
            closeOutput()
            errorAction(AIToolBoxError.Type.ERROR_WEBSOCKET,t.message ?: "")
        }

        /**
         * closeOutput runs here too, so the stream is closed whichever path ended the connection.
         */
        override fun onClosed(code: Int, reason: String) {
            closeOutput()
            mIsInProcessing = false
            LogFactory.i(TAG,"TTS onClosed: reason = $reason fileCompleteStatus = $fileCompleteStatus")
            mHandler.post {
                mCallback?.closed(fileCompleteStatus)
            }
        }

        override fun onClosing(code: Int, reason: String) {
            super.onClosing(code, reason)
        }

        private fun closeOutput() {
            // This check is needed because a failure or close can arrive before onOpen assigned
            // the stream.
            if (::outputStream.isInitialized) {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    LogFactory.i(TAG, "TTS close output: ${e.message}")
                }
            }
        }

        private fun sendStartFrameData() {
            LogFactory.i(TAG,"==========>sendStartFrame<=========")
            val common = TTSWssEntity.Common(SynthesizerConfigParams.appId)
            // Encoding, voice and engine come from params; the other fields are fixed, including
            // 16 kHz L16 audio and UTF8 text.
            val business =
                TTSWssEntity.Business(
                    params.paramAue,
                    params.paramVcn,
                    params.paramEnt,
                    "audio/L16;rate=16000",
                    "UTF8",
                    1,
                    50,
                    50,
                    50
                )
            // The whole text goes in one frame with status 2, and no further frames are sent.
            val data =
                TTSWssEntity.Data(Base64.encodeToString((params.content ?: "").toByteArray(), Base64.DEFAULT), 2)
            val entity = TTSWssEntity(common, business, data)

            mOkWebSocketClient.sendMsg(entity.toJson())
        }

    }
}

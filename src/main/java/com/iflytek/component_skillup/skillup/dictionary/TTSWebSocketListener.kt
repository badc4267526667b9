/*
 * Streams text-to-speech audio from a WebSocket into a local file. The caller first calls
 * setTTSContent, and optionally setTTSParams, before the socket opens. onOpen then recreates the
 * target file, opens an output stream and sends one start frame built from the stored text and
 * parameters. Each incoming JSON message appends its Base64-decoded audio chunk to the file, until
 * a message with status 2 closes the stream and the socket and sets fileCompleteStatus. onClosed
 * passes that flag to the subclass through onTTSClosed, while onFailure only closes the stream.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.util.Base64
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.iflytek.library_common.net.entity.TTSResponseData
import com.iflytek.library_common.net.entity.TTSWssEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.websocket.OkWebSocketClient
import java.io.FileOutputStream
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * @des 合成WSS监听器
 */
abstract class TTSWebSocketListener: WebSocketListener() {

    /**
     * Set by setTTSContent and null until then; onMessage closes it on an error code or on
     * completion, and those closes are skipped while it is null.
     */
    private var mTTSWebSocket: OkWebSocketClient? = null

    private var mTTSAudioFile: String? = null
    private var mTTSText: String = ""
    private var mParamAue: String = "lame" // 音频编码
    private var mParamVcn: String = "x_Catherine" // 发音人
    private var mParamEnt: String = "x" // 合成类型

    /**
     * Opened anew in each onOpen; closeOutputStream checks isInitialized so that a failure before
     * onOpen does not throw.
     */
    private lateinit var outputStream : FileOutputStream
    /**
     * Reset to false on open and set true only after a status 2 frame has been written, so error
     * codes, failures and early closes all leave it false.
     */
    var fileCompleteStatus = false

    fun setTTSContent(ttsWebSocket: OkWebSocketClient, text: String, filePath: String) {
        this.mTTSWebSocket = ttsWebSocket
        this.mTTSText = text
        this.mTTSAudioFile = filePath
    }

    fun setTTSParams(paramAue: String = "lame", paramVcn: String = "x_Catherine", paramEnt: String = "x") {
        this.mParamAue = paramAue
        this.mParamVcn = paramVcn
        this.mParamEnt = paramEnt
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)

        // 先创建音频文件
        fileCompleteStatus = false
        // Deleting any old file first keeps audio from an earlier run from mixing with this one.
        FileUtils.createFileByDeleteOldFile(mTTSAudioFile)
        outputStream = FileOutputStream(mTTSAudioFile)

        // 连接建立成功后立即发送首帧数据
        sendStartFrameData(webSocket)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)

        LogFactory.i("TTSWebSocketListener", "TTS onMessage: text = $text")
        try {
            val responseData = Gson().fromJson(text, TTSResponseData::class.java)
            // Any nonzero code stops the session before any audio is written, and the file is
            // never marked complete.
            if (responseData.code != 0) {
                mTTSWebSocket?.close()
                return
            }

            responseData.data?.let { data ->
                data.audio?.let {
                    val audioData = Base64.decode(it, Base64.DEFAULT)
                    outputStream.write(audioData)
                    outputStream.flush()
                }

                // 音频合成完成，释放资源
                if (data.status == 2) {
                    // onClosed closes the stream again later, and a second close of a
                    // FileOutputStream has no effect.
                    outputStream.close()
                    mTTSWebSocket?.close()

                    // 标记音频文件已完成
                    fileCompleteStatus = true
                }
            }

        } catch (e: Exception) {
            // Bad JSON or a write error is only printed, so the session keeps going and the file
            // stays incomplete unless a later frame finishes it.
            e.printStackTrace()
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogFactory.i("TTSWebSocketListener", "TTS onClosed: reason = $reason fileCompleteStatus = $fileCompleteStatus")
        closeOutputStream()
        onTTSClosed(fileCompleteStatus)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        closeOutputStream()
    }

    private fun closeOutputStream() {
        if (::outputStream.isInitialized) {
            try {
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 语音合成完成
    abstract fun onTTSClosed(fileCompleteStatus: Boolean)

    // 发送首帧数据
    private fun sendStartFrameData(mWebSocket: WebSocket) {
        LogFactory.i("TTSWebSocketClient", "==========>sendStartFrame<=========")
        val common = TTSWssEntity.Common("YOUR_APP_ID")
        val business = TTSWssEntity.Business(mParamAue, mParamVcn, mParamEnt,
            "audio/L16;rate=16000", "UTF8", 1, 50, 50, 50)
        // The text goes out as Base64 of its UTF-8 bytes, which is the default charset of Kotlin's
        // toByteArray.
        val data = TTSWssEntity.Data(android.util.Base64.encodeToString(mTTSText.toByteArray(),
            android.util.Base64.DEFAULT), 2)
        val ttsWssParamsEntity = TTSWssEntity(common, business, data)
        mWebSocket.send(ttsWssParamsEntity.toJson())
    }

}

/*
 * Builds the JSON frames of one streaming recognition session and writes them to the shared
 * WebSocket client. A session sends one first frame holding the business settings and appId with
 * empty audio, then any number of processing frames holding audio, then one end frame with empty
 * audio; the status constants 0, 1 and 2 mark which kind each frame is. Business values are read
 * from RecognizerConfigParams at the moment the first frame is built, so they must be set before
 * it.
 */
package com.iflytek.aitoolbox.recognizer.engine

import com.iflytek.aitoolbox.connector.OkWebSocketClient
import com.iflytek.aitoolbox.recognizer.RecognizeUploadEntity
import com.iflytek.aitoolbox.recognizer.RecognizerConfigParams
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.aitoolbox.utils.toJson

class RecognizerFrameSender(private val socketClient: OkWebSocketClient) {
    companion object {
        private const val TAG = "FrameSender"
        /**
         * These numbers go into the data section of every frame, and the server tells the frames
         * apart by them.
         */
        private const val STATUS_FIRST_FRAME = 0
        private const val STATUS_PROCESSING_FRAME = 1
        private const val STATUS_LAST_FRAME = 2
    }

    fun sendFirstFrame(dhw: String) {
        LogFactory.i(TAG, "==========>sendFirstFrame<=========")
        LogFactory.i(TAG, "==========>  dhw = $dhw")
        LogFactory.i(TAG, "==========>  accent = ${RecognizerConfigParams.accent}")
        LogFactory.i(TAG, "==========>  domain = ${RecognizerConfigParams.domain}")
        LogFactory.i(TAG, "==========>  language = ${RecognizerConfigParams.language}")
        // The format string declares 16-bit linear PCM at 16 kHz, and the audio sent in the later
        // frames has to match it.
        val bean = RecognizeUploadEntity(
            RecognizeUploadEntity.Business(
                accent = RecognizerConfigParams.accent,
                domain = RecognizerConfigParams.domain,
                language = RecognizerConfigParams.language,
                dhw = dhw,
                ptt = 0
            ),
            RecognizeUploadEntity.Common(
                RecognizerConfigParams.appId,
                ""
            ),
            RecognizeUploadEntity.Data(
                "",
                "raw",
                "audio/L16;rate=16000",
                STATUS_FIRST_FRAME
            )
        )
        socketClient.sendMsg(bean.toJson())
    }

    /**
     * audioData must already be Base64 text; only the data section is given, so the business and
     * common sections take the constructor defaults.
     */
    fun sendProcessingFrame(audioData: String) {
        LogFactory.i(TAG, "==========>sendProcessingFrame<=========")
        val bean = RecognizeUploadEntity(
            audioData = RecognizeUploadEntity.Data(
                audioData,
                "raw",
                "audio/L16;rate=16000",
                STATUS_PROCESSING_FRAME
            )
        )
        socketClient.sendMsg(bean.toJson())
    }

    /**
     * Sends status 2 with empty audio. WssRecognizer.stop calls it after stopping the recorder, so
     * no processing frame should follow it.
     */
    fun sendEndFrame() {
        LogFactory.i(TAG, "==========>sendEndFrame<=========")
        val bean = RecognizeUploadEntity(
            audioData = RecognizeUploadEntity.Data(
                "",
                "raw",
                "audio/L16;rate=16000",
                STATUS_LAST_FRAME
            )
        )
        socketClient.sendMsg(bean.toJson())
    }
}

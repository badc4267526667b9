/*
 * Builds the JSON frames of one evaluation session and sends them through the socket client. A
 * session is a first frame (cmd "ssb") carrying text, category and paper id, then any number of
 * audio frames, then an end frame. setCurrentParams must run before any send, because params is a
 * notNull delegate and reading it earlier throws IllegalStateException. Every frame is a copy of
 * the shared template entities, so the templates never change between sends. All frames share guid
 * until freshGUID replaces it.
 */
package com.iflytek.aitoolbox.evaluator.engine.wss

import com.iflytek.aitoolbox.connector.OkWebSocketClient
import com.iflytek.aitoolbox.evaluator.EvaluatorConfigParams
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.aitoolbox.utils.toJson
import kotlin.properties.Delegates

class EvaluatorFrameSender(private val socketClient: OkWebSocketClient) {
    companion object {
        private const val TAG = "EvaluatorFrameSender"
        private const val STATUS_FIRST_FRAME = 0
        private const val STATUS_END_FRAME = 2
        private const val STATUS_PROCESSING = 1
    }

    /**
     * Starts as the construction time in milliseconds, so a sender used without freshGUID keeps
     * one guid for its whole life.
     */
    private var guid: String = System.currentTimeMillis().toString()

    private var params: ProcessingParams by Delegates.notNull()

    fun setCurrentParams(_params: ProcessingParams) {
        params = _params
    }

    /**
     * Template only; aue and appId are read from EvaluatorConfigParams once, when the sender is
     * built.
     */
    private val frameBusEntity = WssEvaluateEntity.Business(
        aue = EvaluatorConfigParams.aue,
        aus = STATUS_FIRST_FRAME.toString(),
        category = "",
        cmd = "ssb",
        text = "",
        res_id = "",
        guid = "",
        auto_tracking = ""
    )

    private val frameCommonEntity = WssEvaluateEntity.Common(
        appid = EvaluatorConfigParams.appId
    )

    private val frameDataEntity = WssEvaluateEntity.Data(
        audio = "",
        status = 0
    )


    private val frameEntity = WssEvaluateEntity(
        business = frameBusEntity,
        common = frameCommonEntity,
        data = frameDataEntity
    )

    /**
     * 发送第一帧
     *
     * @param type 指评测业务还是轨迹业务
     * @param aue 音频格式
     */
    fun sendFirstFrame(
        type: ProcessingType,
        aue: String = EvaluatorConfigParams.aue,
    ) {

        LogFactory.i(TAG, "==========>sendFirstFrame<=========")
        // auto_tracking is "enable" only for TRACKING and empty for EVALUATING.
        val tte = if (type == ProcessingType.TRACKING) "enable" else ""
        val entity = frameEntity.copy(
            business = frameBusEntity.copy(
                aue = aue,
                aus = STATUS_FIRST_FRAME.toString(),
                category = params.category,
                cmd = "ssb",
                guid = guid,
                res_id = params.pprId,
                text = params.evaluateText,
                auto_tracking = tte
            ),
            data = frameDataEntity.copy(
                audio = "",
                status = 0
            )
        )

        socketClient.sendMsg(entity.toJson())
    }

    /**
     * 发送处理中数据帧
     */
    fun sendProcessingFrame(base64Array: List<String>) {
        // An empty list sends nothing, so no frame goes out without audio.
        if (base64Array.isEmpty()) {
            return
        }
        LogFactory.i(TAG, "==========>sendProcessingFrame<=========")
        // Audio frames carry aus "2" and status 1; the audio field holds the whole list serialized
        // as one JSON array string.
        val entity = frameEntity.copy(
            business = frameBusEntity.copy(
                aus = "2",
                category = params.category,
                cmd = "auw",
                res_id = params.pprId,
                guid = guid,
                text = params.evaluateText
            ),
            data = frameDataEntity.copy(
                audio = base64Array.toJson(),
                status = STATUS_PROCESSING
            )
        )
        // Logs the full frame, including all base64 audio.
        LogFactory.i(TAG, "参数json：${entity.toJson()}")
        socketClient.sendMsg(entity.toJson())
    }

    /**
     * 发送结束帧
     */
    fun sendEndFrame() {
        LogFactory.i(TAG, "==========>sendEndFrame<=========")
        // The end frame carries aus "4", status 2 and empty audio.
        val entity = frameEntity.copy(
            business = frameBusEntity.copy(
                aus = "4",
                category = params.category,
                cmd = "auw",
                res_id = params.pprId,
                guid = guid,
                text = params.evaluateText
            ),
            data = frameDataEntity.copy(
                audio = "",
                status = STATUS_END_FRAME
            )
        )
        socketClient.sendMsg(entity.toJson())
    }

    /**
     * 更新guid
     */
    fun freshGUID() {
        // Two calls within the same millisecond yield the same guid.
        guid = System.currentTimeMillis().toString()
    }
}

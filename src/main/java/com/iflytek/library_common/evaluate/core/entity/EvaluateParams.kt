/*
 * Holds one evaluation run's settings and maps them onto the engine's ProcessingParams via
 * convert.
 */
package com.iflytek.library_common.evaluate.core.entity

import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams

/**
 * Seven properties are var and may change after construction.
 */
data class EvaluateParams(
    var content: String,
    val category: String,
    val isWriteAudio: Boolean = false,
    val isUsePPR: Boolean = false,
    val isUseVAD: Boolean = false,
    val recordPath: String,
    val tempPcmPath: String,
    val pprId: String = "",
    var screenText: String = "",
    var processingType: Int = TYPE_EVALUATING,
    var usePolyphonic: Boolean = false,
    var phonogramText: String = "",
    var extra:String ="",
    var testMode:Boolean=false
)

/**
 * Default for processingType; TYPE_TRACKING is the other defined value.
 */
const val TYPE_EVALUATING = 1;
const val TYPE_TRACKING = 2;

/**
 * Copies seven fields; isWriteAudio, isUsePPR, isUseVAD, screenText, processingType, extra and
 * testMode are not passed on.
 */
fun EvaluateParams.convert(): ProcessingParams {
    val processingParams = ProcessingParams(
        content = content,
        category = category,
        recordPath = recordPath,
        tempPcmPath = tempPcmPath,
        pprId = pprId,
        usePolyphonic = usePolyphonic,
        phonogramText = phonogramText
    )
    return processingParams;
}

@file:JvmName("EvaluateParamsKt")

package com.iflytek.library_common.evaluate.core.entity

import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams

const val TYPE_EVALUATING = 1;
const val TYPE_TRACKING = 2;

/**
 * content becomes prefix and phonogramText fills the engine's extra; this object's own extra is
 * not passed.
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

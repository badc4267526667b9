package com.iflytek.library_common.evaluate.core.entity

/**
 * Only content, category, both paths, pprId, usePolyphonic and phonogramText are carried into
 * ProcessingParams by convert().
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

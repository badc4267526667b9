/*
 * Carries one evaluation result as mutable fields: scores, a rejection flag, optional sentences, a
 * frame range, optional URLs and path, and a low-score tip kind.
 */
package com.iflytek.library_common.evaluate.core.entity

/**
 * All properties have defaults, so a no-argument instance has zero scores, empty strings, nulls
 * and LowScoreTipType.None.
 */
data class EvaluateResultEntity(
    var content: String = "",
    var category: String = "",
    var totalScore: Double = 0.0,
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    var isRejected: Boolean = false,
    var sentences: List<XFSentence>? = null,
    var version: String = "",
    var renderedText: String = "",
    var beginPosFrame: Int = 0,
    var endPosFrame: Int = 0,
    var evaluatedOriginResult: String? = null,
    var mp3Url: String? = null,
    var xmlUrl: String? = null,
    var mp3Path: String? = null,
    var trackingFlag: Boolean = false,
    var trackingIndex: Int = 0,
    var lowScoreTipType: LowScoreTipType = LowScoreTipType.None

)

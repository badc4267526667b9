/*
 * Engine output for a text: its comments, a comment count and an overall evaluation.
 */
package com.iflytek.library_business.card

data class WritingEngineResultEntity(
    var comments: List<EngineComment>,
    var comments_number: Int,
    var overall_evaluation: OverallEvaluation,
    var text: String,
)

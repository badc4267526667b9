/*
 * Consolidation log for one lesson: per-part results and total score, plus the next lesson's id,
 * progress and part index.
 */
package com.iflytek.component_aicourse.api

data class ConsolidationResultResponse(
    var lesson_id: Int,
    var lesson_title: String,
    var next_lesson_id: Int,
    var next_lesson_progress: Int,
    var next_lesson_part_index: Int,
    var results: List<ConsolidationResult>,
    var total_score: Int
)

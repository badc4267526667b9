/*
 * Carries the review of one essay: its text, corrections, sub-scores, word limits and counts, all
 * nullable.
 */
package com.iflytek.component_skillup.skillup.writing_v2

/**
 * total_score is a String, the sub-scores are Double and score_rate is an Int, so combining them
 * needs conversion.
 */
data class FreeWritingReviewResult(
    val content: String?,
    val content_score: Double?,
    val correct_full: String?,
    val correct_full_hit_words: List<HitWord>?,
    val correct_notes: List<CorrectNote>?,
    val engine_pic: String?,
    val grammar_score: Double?,
    val guid: String?,
    val log_id: Int?,
    val max_word_limit: Int?,
    val min_word_limit: Int?,
    val score_rate: Int?,
    val structure_score: Double?,
    val topic: String?,
    val total_score: String?,
    val vocabulary_score: Double?,
    val word_number: Int?
)

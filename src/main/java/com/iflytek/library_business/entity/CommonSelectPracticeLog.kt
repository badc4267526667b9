/*
 * Immutable data holders for a practice log; every field is nullable, so any value may be absent.
 */
package com.iflytek.library_business.entity

data class CommonSelectPracticeLog(
    val code: String?,
    val current_index: Int?,
    val guid: String?,
    val has_mid_logs: Boolean?,
    val is_completed: Boolean?,
    val items: List<Item>?,
    val practice_type: Int?
) {
    /**
     * One question's outcome, carrying both a percent score and a total score.
     */
    data class Item(
        val answer_result: String?,
        val evaluate_html: String?,
        val percent_score: Int?,
        val practiced: Boolean?,
        val question_id: Int?,
        val sound_file: String?,
        val total_score: Double?
    )
}

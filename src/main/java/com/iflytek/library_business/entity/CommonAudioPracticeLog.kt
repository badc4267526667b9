/*
 * Holds one audio practice log: overall fields such as progress index, completion and limits, plus
 * per-question results as Item entries. Every property is nullable, so absent data arrives as null
 * rather than failing.
 */
package com.iflytek.library_business.entity

data class CommonAudioPracticeLog(
    val code: String?,
    val current_index: Int?,
    val full_text: Item?,
    val guid: String?,
    val has_mid_logs: Boolean?,
    val is_completed: Boolean?,
    val items: List<Item>?,
    val practice_type: Int?,
    val has_limit: Int?,
    val limit_number: Int?
) {
    /**
     * The same shape serves both full_text and each entry of items, carrying scores, recognised
     * text and the recording for one question.
     */
    data class Item(
        val accuracy_score: Double?,
        val best_score: Double?,
        val evaluate_html: String?,
        val fluency_score: Double?,
        val integrity_score: Double?,
        val is_collected: Boolean?,
        val learn_count: Int?,
        val percent_score: Int?,
        val practiced: Boolean?,
        val question_id: Int?,
        val recognize_text: String?,
        val record_file: String?,
        val study_report: String?,
        val total_score: Double?
    )
}

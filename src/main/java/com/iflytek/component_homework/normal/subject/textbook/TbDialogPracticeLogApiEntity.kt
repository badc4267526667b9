/*
 * Immutable value holders for a dialogue practice log: one record with flags, paths and counters,
 * and nested lists of speakers and practice items, with equality and copy provided by data
 * classes.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * Flags such as is_completed and has_limit are plain Int values rather than Boolean, so callers
 * compare them as numbers.
 */
data class TbDialogPracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String,
    val speakers: List<Speaker>,
    val has_limit: Int,
    val limit_number: Int
) {
    /**
     * A speaker is three non-null Strings.
     */
    data class Speaker(
        val name: String,
        val picture: String,
        val type: String
    )

    /**
     * Scores are Double and counts are Int. Every field is non-null, so each value must be present
     * when an Item is built.
     */
    data class Item(
        val accuracy_score: Double,
        val audio_file: String,
        val best_score: Double,
        val cefr_lv: String,
        val evaluate_html: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val fluency_score: Double,
        val index: Int,
        val integrity_score: Double,
        val learn_count: Int,
        val picture: String,
        val practiced: Int,
        val question_id: Int,
        val record_file: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val speaker: String,
        val study_report: String,
        val total_score: Double
    )
}

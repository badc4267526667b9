/*
 * Holds a passage practice log as plain immutable values: a top-level record with progress fields,
 * one FullText for the whole passage, and a list of Item entries. Being data classes, all three
 * get equals, hashCode and copy from their listed properties.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * All properties are non-null and have no defaults, so each must be supplied when constructing.
 */
data class TbPassagePracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val full_text: FullText,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val practice_type: Int,
    val root_path: String,
    val has_limit: Int,
    val limit_number: Int,
) {
    /**
     * Shares its score and file fields with Item, but carries title where Item has index and
     * question_id.
     */
    data class FullText(
        val accuracy_score: Double,
        val audio_file: String,
        val evaluate_html: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val practiced: Int,
        val record_file: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String,
        val sound_file: String,
        val study_report: String,
        val title: String,
        val total_score: Double,
    )

    /**
     * Nothing here links index to an entry's position in items or to current_index.
     */
    data class Item(
        val accuracy_score: Double,
        val audio_file: String,
        val evaluate_html: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val fluency_score: Double,
        val index: Int,
        val integrity_score: Double,
        val practiced: Int,
        val question_id: Int,
        val record_file: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String,
        val sound_file: String,
        val study_report: String,
        val total_score: Double,
    )
}

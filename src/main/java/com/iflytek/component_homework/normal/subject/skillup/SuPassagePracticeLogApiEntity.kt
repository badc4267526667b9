/*
 * Models a passage practice log: session progress and attempt-limit fields, plus one Item per
 * question with its scores, media file names and evaluation text.
 */
package com.iflytek.component_homework.normal.subject.skillup

/**
 * is_completed and has_limit are Int flags, not Booleans, so callers compare them to numbers.
 */
data class SuPassagePracticeLogApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val root_path: String,
    val has_limit: Int,  //是否限制次数
    val limit_number: Int  //限制次数
){
    /**
     * Every score is a Double; practiced and learn_count are Ints.
     */
    data class Item(
        val accuracy_score: Double,
        val audio_file: String,
        val best_score: Double,
        val category: String,
        val evaluate_html: String,
        val evaluate_ppr: String,
        val evaluate_text: String,
        val fluency_score: Double,
        val index: Int,
        val integrity_score: Double,
        val learn_count: Int,
        val mean: String,
        val practiced: Int,
        val question_id: Int,
        val record_file: String,
        val screen_text: String,
        val study_report: String,
        val title: String,
        val total_score: Double
    )
}

/*
 * Describes a reading-comprehension practice response: session code, guid, completion flag (0
 * means not done, 1 done), current index, and one Item per question with its scores and recording
 * file.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

data class ReadingComprehensionPracticeApiEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int, //0-未完成，1-已完成
    val items: List<Item>
){
    /**
     * Per-question record whose scores are Doubles, except percent_score, which is an Int.
     */
    data class Item(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Double,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val percent_score: Int,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val total_score: Double
    )
}

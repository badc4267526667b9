/*
 * Holds one practice log as immutable data: a top-level record with an optional whole-text result
 * and a list of per-question results, each carrying scores, texts and file references, with only
 * the generated data-class equality, copy and toString.
 */
package com.iflytek.sinewave.reader

/**
 * full_text and res_path are the only nullable properties, so callers must null-check them; items
 * cannot be null but may be empty.
 */
data class ReaderPracticeLogEntity(
    val code: String,
    val full_text: FullText?,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>,
    val practice_type: Int,
    val res_path: String?
) {
    /**
     * Result for the whole text; most scores are Double while best_score is Int, so comparing them
     * needs an explicit conversion.
     */
    data class FullText(
        val accuracy_score: Double,
        val audio_file: String,
        val best_score: Int,
        val evaluate_html: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val practiced: Int,
        val recognize_text: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String,
        val record_file:String,
        val study_report:String,
        val title:String,
        val total_score:Double

    )

    /**
     * Result for one question keyed by question_id; nothing here prevents duplicate ids in items.
     */
    data class Item(
        val accuracy_score: Double,
        val answer_result: String,
        val best_score: Int,
        val evaluate_html: String,
        val fluency_score: Double,
        val integrity_score: Double,
        val learn_count: Int,
        val percent_score: Int,
        val practiced: Int,
        val question_id: Int,
        val recognize_text: String,
        val record_file: String,
        val total_score: Double,
        val study_report: String,
    )
}

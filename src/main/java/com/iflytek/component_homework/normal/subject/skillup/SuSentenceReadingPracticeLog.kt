/*
 * Holds one sentence-reading practice record. The top-level fields describe the session: position,
 * completion and limit values, and a root path. The items list holds one entry per question. Every
 * field in both classes is nullable, so callers must handle missing values.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuSentenceReadingPracticeLog(val code: String?,
                                 val current_index: Int?,
                                 val guid: String?,
                                 val has_limit: Int?,
                                 val is_completed: Int?,
                                 val items: List<Item>?,
                                 val limit_number: Int?,
                                 val root_path: String?) {
    /**
     * Item holds one question's evaluation: several Double scores, an Int percent score, counts, a
     * recording reference and the recognized text. It has no defaults, so every argument must be
     * passed.
     */
    data class Item(

        val accuracy_score: Double?,

        val best_score: Double?,

        val evaluate_html: String?,

        val fluency_score: Double?,

        val integrity_score: Double?,

        val learn_count: Int?,

        val percent_score: Int?,

        val practiced: Int?,

        val question_id: Int?,

        val record_file: String?,

        val total_score: Double?,

        val is_collected: Int?,


        val recognize_text: String?
    )
}

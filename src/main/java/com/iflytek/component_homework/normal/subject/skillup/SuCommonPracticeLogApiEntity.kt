/*
 * Holds one practice log as plain data: top-level progress and attempt-limit fields, one FullText
 * result and a list of Item results, each with its own scores.
 */
package com.iflytek.component_homework.normal.subject.skillup

/**
 * has_limit and limit_number are val while every other top-level field is var, so only these two
 * cannot be reassigned after construction.
 */
data class SuCommonPracticeLogApiEntity(
        var current_index: Int,
        var full_text: FullText,
        var guid: String,
        var is_completed: Int,
        var items: List<Item>,
        var percent_score: Int,
        var practice_type: Int,
        var res_id: Int,
        var res_title: String,
        //是否有次数限制
        val has_limit: Int,
        //最大次数
        val limit_number: Int
) {
    /**
     * FullText repeats Item's score fields but lacks total_score, record_file, best_score and
     * learn_count, and its study_report cannot be null.
     */
    data class FullText(
            var accuracy_score: Double,
            var answer_result: String,
            var evaluate_html: String,
            var fluency_score: Double,
            var integrity_score: Double,
            var is_collected: Int,
            var percent_score: Int,
            var practiced: Int,
            var question_id: Int,
            var sound_file: String,
            var study_report: String
    )

    /**
     * Only record_file and study_report may be null here; record_file and best_score are
     * read-only.
     */
    data class Item(
            var accuracy_score: Double,
            var answer_result: String,
            var evaluate_html: String,
            var fluency_score: Double,
            var integrity_score: Double,
            var is_collected: Int,
            var percent_score: Int,
            var total_score: Double,
            var practiced: Int,
            var question_id: Int,
            val record_file: String?,
            var sound_file: String,
            var study_report: String?,
            //最佳成绩
            val best_score: Double,
            var learn_count: Int
    )
}

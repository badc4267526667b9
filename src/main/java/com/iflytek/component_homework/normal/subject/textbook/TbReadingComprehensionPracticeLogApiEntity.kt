/*
 * Holds a practice log as immutable data: progress and limit fields at top level, and a nested
 * Item per question with its answer result and score.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbReadingComprehensionPracticeLogApiEntity(
        val code: String,
        val current_index: Int,
        val guid: String,
        val is_completed: Int,
        val items: List<Item>,
        val root_path: String,
        val has_limit:Int,
        val limit_number:Int
) {
    data class Item(
            val answer_result: String,
            val practiced: Int,
            val question_id: Int,
            val total_score: Int
    )
}

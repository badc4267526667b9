/*
 * Both the log and its items store integer flags and scores, plus a string answer result for each
 * question id.
 */
package com.iflytek.component_textbook.normal.subject.picture

/**
 * 同步点读-看图说话，互动练习，学习记录数据
 */
data class TBGalleryPracticeLogEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Item>
) {
    data class Item(
        val answer_result: String,
        val practiced: Int,
        val question_id: Int,
        val total_score: Int
    )
}

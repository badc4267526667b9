/*
 * Carries a mutable list of question items, each with title and id.
 */
package com.iflytek.library_business.feedback

/**
 * 常见问题列表
 */
data class FeedbackFrequentlyQAListEntity(
    val items: MutableList<Item>
) {
    class Item(
        //问题标题
        var question_title: String,
        //问题id
        var question_id: Int,
    ) {

    }
}

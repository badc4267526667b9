package com.iflytek.library_business.feedback

/**
 * 常见问题详情
 */
data class FeedbackFrequentlyQADetailEntity(
    //问题id
    val question_id: Int,
    //问题标题
    val question_title: String,
    //解决方式，是一个链接地址
    val link_url: String
) {

}

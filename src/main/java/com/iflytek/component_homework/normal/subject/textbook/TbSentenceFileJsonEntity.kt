/*
 * Holds sentence items pairing shown text with evaluation text, audio and translation.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbSentenceFileJsonEntity(
    val items: List<Item>
) {
    /**
     * The last four fields are mutable with defaults, so they may be omitted and set later.
     */
    data class Item(
        val audio_file: String,  //题目音频
        val category: String,  //分类（题型）
        val evaluate_text: String, //评测文本（去标点）
        val index: Int, //题序
        val mean: String,  //译文
        val screen_text: String, //显示文本
        var question_description: String? = null,
        var record_max_time: Int = 0,
        var screen_pic: String? = null,
        var short_phrase: Int? = null  //是否短语
    )
}

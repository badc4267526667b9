/*
 * Holds the data of a follow-read question file: the items to read aloud and score, a question
 * description and a result tip, with snake_case field names.
 */
package com.iflytek.component_eiken.normal.subject

/**
 * 英检-跟读类型的文件json数据
 *
 */
data class ShadowFollowFileJsonEntity(
    var items: MutableList<Item>,
    var question_description: String,
    var result_tip: ResultTip
) {
    /**
     * One question item, pairing its reference audio and scored text with a recording time limit.
     */
    data class Item(
        // 参考音频文件名称
        var audio_file: String,
        // 评测文本
        var evaluate_text: String,
        // 评测类型
        var evaluate_type: String,
        // 题目索引
        var index: Int,
        // 限时录音时间
        var record_max_time: Int,
        // 题目内容，展示用的
        var screen_text: String,
        // 题目内容日文，展示用的
        var screen_text_jp: String
    )

    /**
     * Tip text and its type string for the result screen.
     */
    data class ResultTip(
        var content: String,
        var type: String
    )
}

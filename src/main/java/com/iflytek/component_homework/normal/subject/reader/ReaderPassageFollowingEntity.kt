package com.iflytek.component_homework.normal.subject.reader

/**
question_description : "string : 类型题目描述",
full_text : {
screen_repeat_after : "bool : 是否展示轮到你",
audio_file : "url : 标准数字人音频",
screen_jp_text : "string : 中文翻译文本",
screen_en_text : "string : 英文文本",
record_max_time : "int : 答案录音最长录音时长（单位毫秒）",
evaluate_text : "string : 评测原文",
evaluate_type : "read_chapter| read_sentence | simple_expression | read_words : 评测内容类型： 篇章评测| 句子评测| 单词评测"
},
items :[
{
screen_repeat_after : "bool : 是否展示轮到你",
audio_file : "url : 标准数字人音频",
screen_jp_text : "string : 中文翻译文本",
index : "int : 题目序号",
screen_en_text : "string : 英文文本",
record_max_time : "int : 答案录音最长录音时长（单位毫秒）",
evaluate_text : "string : 评测原文",
evaluate_type : "read_chapter| read_sentence | simple_expression | read_words : 评测内容类型： 篇章评测| 句子评测| 单词评测"
}]
 */
data class ReaderPassageFollowingEntity(
    val full_text: FullText,
    val items: List<Item>,
    val question_description: String?
) {
    /**
     * Whole-passage entry; record_max_time is the longest answer recording allowed, in
     * milliseconds.
     */
    data class FullText(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String
    )

    /**
     * One per question, numbered by index; record_max_time is likewise in milliseconds.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val record_max_time: Int,
        val screen_en_text: String,
        val screen_jp_text: String,
        val screen_repeat_after: String
    )
}

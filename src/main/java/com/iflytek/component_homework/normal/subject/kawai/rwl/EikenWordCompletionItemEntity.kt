/*
 * Holds one optional description shared by a mutable list of completion questions, each with
 * answer text, an image url, display texts and an optional explanation.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

/**
 * question_description is nullable but has no default, so callers must pass it, even as null.
 */
data class EikenWordCompletionItemEntity(
    var question_description:String?,
    var items:MutableList<WordCompletionItem>
){
    data class WordCompletionItem(
        var answers:String,//答案文本（若含多个答案，用/分隔）
        var index:Int,//题目编号
        var screen_jp:String,//日语释义文本
        var screen_pic:String,//题目图片url
        var screen_text:String,//题目文本
        var explanation:String?=null//语法解析文本
    )
}

/*
 * Holds a mutable list of per-question sentence records, each with an audio file, evaluation text,
 * display text and optional phonetic, description and phrase fields.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

//句子朗读句子文件Json
data class EikenSentenceFileJsonEntity(
    var items: MutableList<Item>
){
    /**
     * record_max_time defaults to 0, and question_description and short_phrase default to null, so
     * an Item can be built without them.
     */
    data class Item(
        var audio_file:String,//声音文件
        var category:String,//词性
        var evaluate_text:String,//评测文本
        var index:Int,//题目编号
        var ipa:String?,//国际音标文本
        var mean:String,//注释文本
        var record_max_time:Int=0,
        var question_description:String?=null,//题目描述文本
        var screen_text:String,//展示文本
        var short_phrase:Int?=null
    )
}

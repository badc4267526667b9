/*
 * Models passage practice data: an optional description, one full-text entry and a list of items,
 * each with audio, evaluation text and screen texts.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class PassageFileJsonEntity(
    var question_description:String? = null,
    var full_text:FullText,
    var items:List<Item>
){

    data class FullText( var audio_file:String,
                         var evaluate_text:String,
                         var evaluate_type:String,
                         var record_max_time:Int,
                         var screen_en_text:String,
                         var screen_jp_text:String,
                         var screen_repeat_after:String,
                         var title:String )

    /**
     * Unlike FullText, Item adds index and line, and defaults record_max_time to 0 and its three
     * screen texts to empty.
     */
    data class  Item(
        var audio_file:String,
        var evaluate_text:String,
        var evaluate_type:String,
        var index:Int,
        var line:Int,
        var record_max_time:Int = 0,
        var screen_en_text:String = "",
        var screen_jp_text:String = "",
        var screen_repeat_after:String = ""

    )


}

/*
 * Holds a picture-reading JSON file as a list of items. Each item has audio, picture, evaluation
 * and screen text, with optional record time, description and short phrase.
 */
package com.iflytek.component_textbook.normal.subject.word

data class PicReadingFileJsonEntity(
    val items:List<Item>
){

    data class Item(
        val audio_file:String,
        val evaluate_text:String,
        val evaluate_type:String,
        val index:Int,
        val picture:String,
        val record_max_time:Int=0,
        val screen_en_text:String,
        val screen_jp_text:String,
        var question_description: String? = null,
        var short_phrase: Int? = null
    )
}

/*
 * Holds a code and a mutable list of Item records, each made of string fields and an integer
 * index.
 */
package com.iflytek.component_skillup.skillup.narration

data class SuNarrationFileJsonEntity(var code : String,var items:MutableList<Item>) {

    /**
     * Only screen_pic may be left out, and it defaults to null.
     */
    data class Item(var audio_file:String,var before_text:String,var category:String
               ,var content:String,var content_jp:String,var evaluate_ppr:String
               ,var index:Int,var info:String,var instruction:String
               ,var instruction_jp:String,var screen_jp:String,var screen_text:String
               ,var text_jp:String,var title:String,var type:String,var screen_pic:String?=null)

}

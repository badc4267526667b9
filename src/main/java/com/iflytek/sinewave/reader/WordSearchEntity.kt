/*
 * Holds a word lookup result; word defaults to null, so readers must null-check it.
 */
package com.iflytek.sinewave.reader

data class WordSearchEntity(val is_en:Int,
                            val is_found:Int,
                            var word :Word? = null) {
    data class Word(val explanation:String,val id:Int,val name:String,val ph:String,val sound_file:String)
}

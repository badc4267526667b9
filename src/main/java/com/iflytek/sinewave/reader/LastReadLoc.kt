/*
 * Immutable record of where reading last stopped, compared by all three fields.
 */
package com.iflytek.sinewave.reader

data class LastReadLoc(
    val chapter: String,  //最后一章
    val chapter_id: Int, //最后一章id
    val char_offset: Int //最后一章的字符位移
)

/*
 * One bookmark record made of text fields plus an integer id and location.
 */
package com.iflytek.sinewave.reader

data class BookmarkItem(val chapter:String,
        val mark_content:String,
        val mark_id:Int,
        val mark_stamp:String,
        val ph_mark_loc:Int)

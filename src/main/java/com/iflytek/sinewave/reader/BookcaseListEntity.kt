/*
 * Wraps a list of entries, each an integer id plus five string fields, with progress and stage
 * colour among them.
 */
package com.iflytek.sinewave.reader

data class BookcaseListEntity(val items:List<Item>){

    data class Item(val ebook_id:Int,
                    val ebook_pic:String,
                    val ebook_progress:String,
                    val ebook_title:String,
                    val stage:String,
                    val stage_color:String)
}

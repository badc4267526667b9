/*
 * Holds a link string and a list of stages, each an id paired with a name.
 */
package com.iflytek.sinewave.reader

data class BookStageListEntity(val doc_link:String,val items:List<Item>){

    data class Item(val stage_id:Int,val stage_name:String)
}

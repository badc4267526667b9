/*
 * Describes one book tile whose edit-mode and selected flags, plus bookId, can change after
 * construction.
 */
package com.iflytek.sinewave.reader

data class ReaderBookEntity(
    val bookName:String,
    val bookCover:String,
    val readingProgress:String,
    val itemType: BookType=BookType.AddBook,
    var bookEditMode:Boolean=false,
    var bookSelected:Boolean=false,
    var bookId:Int=0
){
    companion object{
        /**
         * Blank name, cover and progress, with itemType AddBook, both flags false and bookId 0.
         */
        fun empty()=ReaderBookEntity("","","")
    }
}

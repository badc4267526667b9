/*
 * Holds one book's display fields; only bookAdded and selectMode can change, and selectMode starts
 * false.
 */
package com.iflytek.sinewave.reader

data class ReaderBookListEntity(
    val bookId: Int,
    val bookName: String,
    val bookCover: String,
    val bookLevel: String,
    val bookLevelColor: String,
    var bookAdded: Boolean,
    var selectMode: Boolean=false,
)

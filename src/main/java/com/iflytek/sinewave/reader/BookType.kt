/*
 * A closed set of exactly two singleton cases with codes 0 and 1, each also carrying a label.
 */
package com.iflytek.sinewave.reader

sealed class BookType(val type:Int,val name:String){

    object Book:BookType(0,"书")
    object AddBook:BookType(1,"加号")
}

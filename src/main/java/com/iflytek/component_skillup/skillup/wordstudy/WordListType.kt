/*
 * Word list filters, each carrying an integer code from 1 to 3.
 */
package com.iflytek.component_skillup.skillup.wordstudy

enum class WordListType(val listType: Int) {
    //难懂
    NotConfident(1),

    //已学习--熟悉
    Confident(2),

    //全部
    All(3),
}

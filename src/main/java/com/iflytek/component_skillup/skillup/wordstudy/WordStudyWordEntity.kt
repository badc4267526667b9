/*
 * Holds a word, its meaning and pass state, implementing TitleItem through content and tag.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_business.widget.TitleItem

data class WordStudyWordEntity(
    val wordId: Int,
    val meaning: String,
    var isPassed: Int,

    override var content: String, // 单词
    override var tag: String = ""
) : TitleItem

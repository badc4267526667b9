/*
 * Holds a word-sentence result outcome as a nullable entity plus a nullable error message.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class WordSentenceResultStatusData
(
    var success:CommonWordSentenceResultEntity? = null,
    var error:String? = null
)

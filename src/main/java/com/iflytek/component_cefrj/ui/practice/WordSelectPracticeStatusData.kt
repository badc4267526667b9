/*
 * Holds a word-select card load outcome: the wrapper on success, otherwise an error string.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

data class WordSelectPracticeStatusData
(
    var success:CommonSelectCardEntityWrapper? = null,
    var error:String? = null
)

/*
 * Carries a word-select result outcome; an instance built with no arguments holds neither field.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity

data class WordSelectResultStatusData
(
    var success:CommonWordSelectResultEntity? = null,
    var error:String? = null
)

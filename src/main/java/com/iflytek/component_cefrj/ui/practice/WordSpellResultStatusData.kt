/*
 * Wraps a word-spell result outcome as either a result entity or error text.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonWordSpellResultEntity

data class WordSpellResultStatusData
(
    var success:CommonWordSpellResultEntity? = null,
    var error:String? = null
)

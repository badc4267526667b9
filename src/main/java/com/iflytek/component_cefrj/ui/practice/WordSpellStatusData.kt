/*
 * Carries a word-spell card load outcome; both properties are nullable vars defaulting to null.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonWordSpellEntityWrapper

data class WordSpellStatusData
(
    var success: CommonWordSpellEntityWrapper? = null,
    var error:String? = null
)

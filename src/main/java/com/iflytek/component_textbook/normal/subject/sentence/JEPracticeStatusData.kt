/*
 * Pairs a nullable CommonFillingSentenceItemEntityWrapper with a nullable error string.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper

/**
 * Neither field is required; a no-argument instance has both null.
 */
data class JEPracticeStatusData(
    var success : CommonFillingSentenceItemEntityWrapper? = null,
    var error: String? = null

)

/*
 * Pairs a nullable item wrapper with nullable error text, both defaulting to null; only error can
 * be reassigned.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper

data class JEPracticeStatusData(
    val success: CommonFillingSentenceItemEntityWrapper? = null,
    var error: String? = null
)

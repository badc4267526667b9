/*
 * Carries a word-filling wrapper and an error string, both mutable and null by default.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonWordFillingEntityWrapper

data class FWPracticeStatusData(
    var success: CommonWordFillingEntityWrapper? = null,
    var error: String? = null,
)

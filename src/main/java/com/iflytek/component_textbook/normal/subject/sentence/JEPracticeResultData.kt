/*
 * Pairs a nullable result entity with a nullable error string.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.widget.result.CommonUserAnswerResultEntity

/**
 * A no-argument instance has both fields null.
 */
data class JEPracticeResultData(
    var success : CommonUserAnswerResultEntity? = null,
    var error: String? = null

)

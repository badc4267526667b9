/*
 * Wraps a nullable result entity and nullable error text, both defaulting to null; only error is
 * reassignable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonUserAnswerResultEntity

data class JEPracticeResultData(
    val success: CommonUserAnswerResultEntity? = null,
    var error: String? = null
)

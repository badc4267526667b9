/*
 * Pairs an optional result entity with an error string; only error is reassignable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity

data class QuickAnswerResultStatusData(val success: CommonQuickAnswerResultEntity? = null, var error: String? = null)

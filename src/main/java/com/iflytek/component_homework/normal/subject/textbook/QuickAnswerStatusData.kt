/*
 * Pairs an optional wrapper entity with an error string; both default to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper

data class QuickAnswerStatusData(val success: CommonQuickAnswerEntityWrapper? = null, var error: String? = null)

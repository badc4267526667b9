/*
 * Wraps an optional CommonSelectCardEntityWrapper with error text; both fields default to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

data class WordSelectStatusData(val success: CommonSelectCardEntityWrapper? = null, var error: String? = null)

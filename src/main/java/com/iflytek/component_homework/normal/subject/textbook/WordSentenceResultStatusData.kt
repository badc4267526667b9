/*
 * Holds an optional CommonWordSentenceResultEntity; only error is var, so only it may change
 * later.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class WordSentenceResultStatusData(val success: CommonWordSentenceResultEntity? = null, var error: String?= null)

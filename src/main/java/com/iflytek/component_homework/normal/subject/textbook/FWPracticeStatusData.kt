/*
 * Holds either a wrapped word-filling card entity or an error message; both default to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonWordFillingEntityWrapper

data class FWPracticeStatusData(val success: CommonWordFillingEntityWrapper?=null, var error : String?=null)

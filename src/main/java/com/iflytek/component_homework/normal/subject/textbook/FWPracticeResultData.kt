/*
 * Holds either a filling-word result entity or an error message; both default to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity

data class FWPracticeResultData(val success: CommonFillingWordResultEntity?=null, var error : String?=null)

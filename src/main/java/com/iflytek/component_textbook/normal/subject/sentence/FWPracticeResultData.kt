/*
 * Carries a filling-word result entity and an error string, both mutable and null by default.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity

data class FWPracticeResultData(
    var success: CommonFillingWordResultEntity? = null,
    var error: String? = null,
)

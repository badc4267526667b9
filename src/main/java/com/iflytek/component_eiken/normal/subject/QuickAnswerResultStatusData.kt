/*
 * Carries either a quick-answer result entity or an error message; both fields are mutable and
 * default to null.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity

data class QuickAnswerResultStatusData(
    var success:CommonQuickAnswerResultEntity? = null,
    var error:String? = null

)

/*
 * Carries either a speaking result wrapper or an error message; both default to null.
 */
package com.iflytek.component_homework.normal.subject.kawai

import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper

data class EikenSpeakingResultStatusData(
    val success: CommonEikenSpeakingResultWrapper? = null,
    var error:String? = null
)

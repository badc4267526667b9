/*
 * Carries one speaking result outcome, either a wrapped success result or an error message, both
 * null by default.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper

data class EikenSpeakingResultStatusData(
    var success: CommonEikenSpeakingResultWrapper? = null,
    var error: String? = null
)

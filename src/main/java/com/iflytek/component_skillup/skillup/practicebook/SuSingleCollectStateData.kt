/*
 * Holds a success wrapper or error text, both null by default, alongside a separate code string.
 */
package com.iflytek.component_skillup.skillup.practicebook

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class SuSingleCollectStateData(
    var success: CommonSpeakingCardEntityWrapper? = null, var error: String? = null, var code: String = ""
)

/*
 * Holds a success wrapper or an error text, both null by default.
 */
package com.iflytek.component_skillup.skillup.practicebook

import com.iflytek.library_business.card.SuPoorlyWordsWrapper

data class SuPoorlyWordsStateData(
    var success: SuPoorlyWordsWrapper? = null, var error: String? = null
)

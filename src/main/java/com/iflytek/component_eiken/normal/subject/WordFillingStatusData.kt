/*
 * Wraps an optional word-filling card entity wrapper alongside an optional error string.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonWordFillingEntityWrapper

data class WordFillingStatusData(
    var success: CommonWordFillingEntityWrapper? = null, var error: String? = null
)

/*
 * Pairs an optional listening result entity with an optional error string; both default to null.
 */
package com.iflytek.component_skillup.skillup.listening

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

data class ListeningResultStatusData(
    var success: CommonListeningResultEntity? = null,
    var error: String? = null
)

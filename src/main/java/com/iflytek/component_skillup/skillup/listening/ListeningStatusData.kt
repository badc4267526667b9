/*
 * Pairs an optional listening card wrapper with an optional error string; both default to null.
 */
package com.iflytek.component_skillup.skillup.listening

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

data class ListeningStatusData(
    var success: CommonListeningCardEntityWrapper? = null,
    var error: String?= null
)

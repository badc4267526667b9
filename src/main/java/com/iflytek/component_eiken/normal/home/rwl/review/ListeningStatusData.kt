/*
 * Pairs a nullable listening card wrapper with a nullable error message; both default to null.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

data class ListeningStatusData(
    var success: CommonListeningCardEntityWrapper? = null,
    var error: String? = null
)

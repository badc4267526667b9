/*
 * Holds a nullable listening card entity wrapper and a nullable error string, both defaulting to
 * null.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

data class ListeningPracticeStatusData(
    var success: CommonListeningCardEntityWrapper? = null,
    var error: String? = null
)

/*
 * Holds an optional select-card entity wrapper and an optional error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

data class WordSelectStatusData(
    var success: CommonSelectCardEntityWrapper? = null,
    var error: String? = null,
)

/*
 * Holds a sentence-following wrapper or error text, both mutable and null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper

data class SentenceFollowStatusData(
    var success: CommonSentenceFollowingEntityWrapper? = null,
    var error: String? = null
)

/*
 * Holds a nullable follow-up card wrapper under the name successFulltext, plus a nullable error
 * string.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper

data class PassagePracticeStatusData(
    var successFulltext: CommonFollowupCardEntityWrapper? = null,
    var error: String? = null
)

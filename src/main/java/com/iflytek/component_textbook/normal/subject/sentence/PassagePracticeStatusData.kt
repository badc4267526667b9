/*
 * Pairs an optional wrapped full-text card with an optional error string; both default to null.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper

data class PassagePracticeStatusData(
    var successFulltext:CommonFollowupCardEntityWrapper? = null,
    var error:String? = null
)

/*
 * Holds either a loaded full-text card wrapper or an error message; both start null.
 */
package com.iflytek.sinewave.reader.main.practice

import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper

data class PassagePracticeStatusData(
    var successFulltext: CommonFollowupCardEntityWrapper? = null,
    var error: String? = null
)

/*
 * Pairs an optional answer-entity wrapper with an optional error text; both start null and are
 * reassignable.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper

data class QuickAnswerStatusData(
    var success: CommonQuickAnswerEntityWrapper? = null,
    var error: String? = null
)

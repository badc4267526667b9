/*
 * Holds a nullable quick-answer wrapper or error text, both null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper

data class QuickAnswerStatusData(
    var success: CommonQuickAnswerEntityWrapper? = null,
    var error: String? = null
)

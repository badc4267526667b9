/*
 * Pairs an optional result entity with an optional error text; both start null and are
 * reassignable.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity

data class QuickAnswerResultStatusData(
    var success: CommonQuickAnswerResultEntity? = null,
    var error: String? = null
)

/*
 * Holds a CommonSelectCardEntityWrapper result or an error string; both default to null.
 */
package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

data class WordSelectPracticeStatusData(
    var success: CommonSelectCardEntityWrapper? = null,
    var error: String? = null
)

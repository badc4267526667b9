/*
 * Holds an optional narration card wrapper and an optional error text, both mutable and null by
 * default.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper

data class NarrationStatusData(
    var success: CommonNarrationCardEntityWrapper? = null,
    var error: String? = null
)

/*
 * Pairs an optional flow card wrapper with an optional error message, both null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonFlowCardEntityWrapper

data class FlowStatusData(
    var success: CommonFlowCardEntityWrapper? = null,
    var error: String? = null
)

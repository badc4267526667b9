/*
 * Pairs an optional flow result entity with an optional error message, both null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonFlowResultEntity

data class FlowResultStatusData(
    var success: CommonFlowResultEntity? = null,
    var error: String? = null
)

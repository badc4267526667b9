/*
 * Pairs an optional CommonFlowCardEntityWrapper success value with an optional reassignable error
 * string, both null by default.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.CommonFlowCardEntityWrapper

data class FlowStatusData(val success: CommonFlowCardEntityWrapper? = null, var error: String? = null)

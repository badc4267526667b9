/*
 * Pairs an optional CommonFlowResultEntity success value with an optional error string, both null
 * by default; only error is reassignable.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.widget.result.CommonFlowResultEntity

data class FlowResultStatusData(val success: CommonFlowResultEntity? = null,
                                var error: String? = null)

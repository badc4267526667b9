package com.iflytek.component_aicourse.activity.result_detail.entity

import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

/**
 * 课程和测评结果的包装类
 */
data class AcResultWrapper(
    var text: String? = null,
    var results: List<*>? = null,
    override var totalScore: Double = 0.0
) : CommonResultEntityWrapper {
}

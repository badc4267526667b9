/*
 * Pairs a nullable passage result with a nullable error message; only error is reassignable.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class PassageResultStatusData(
    val success: CommonPassageResultEntity? = null,
    var error: String? = null
)

/*
 * Holds a nullable transform result and error message, both null by default.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

data class EikenReviewPracticeLogTransformStatusData(
    var success: EikenReviewPracticeTransformEntity? = null,
    var error: String? = null
)

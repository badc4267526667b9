package com.iflytek.component_eiken.normal.common

import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewResourceEntity

/**
 * 复习资源状态
 */
data class EikenReviewResourceStatusData(
    var success: EikenReviewResourceEntity? = null,
    var error: String? = null
)

package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

/**
 * 专门用于跟读类型文章结果的实体
 *
 */
data class ShadowFollowPassageResultStatusData(

    // 成功，成功没有失败
    var success: CommonPassageResultEntity? = null,
    // 失败，失败没有成功
    var error: String? = null

)

package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.widget.result.CommonClozeResultEntity

/**
 * Description: 完型填空结果数据
 */
data class ClozeTestStatusResultData(
    var success: CommonClozeResultEntity? = null,
    var error: String? = null
)

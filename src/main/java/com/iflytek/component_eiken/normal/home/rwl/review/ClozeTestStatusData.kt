package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper

/**
 * Description: 完型填空数据
 */
data class ClozeTestStatusData(
    var success: CommonClozeTestEntityWrapper? = null,
    var error: String? = null
)

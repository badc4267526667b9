package com.iflytek.component_textbook.normal.subject.listening

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

/**
 * 听力结果
 */
data class ListeningResultStatusData(
    var success: CommonListeningResultEntity? = null,
    var error: String? = null,
)

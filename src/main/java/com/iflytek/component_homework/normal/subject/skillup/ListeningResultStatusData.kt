package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

/**
 * 听力结果卡片状态数据
 */
data class ListeningResultStatusData(val success: CommonListeningResultEntity? = null, var error: String? = null)

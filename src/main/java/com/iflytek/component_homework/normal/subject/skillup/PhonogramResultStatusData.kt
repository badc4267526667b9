package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

/**
 * 音标结果卡片状态数据
 */
data class PhonogramResultStatusData(val success: CommonWordSentenceResultEntity? = null, var error: String? = null)

package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonNarrationResultEntity

/**
 * 叙述结果卡片状态数据
 */
data class NarrationResultStatusData(val success: CommonNarrationResultEntity? = null, var error: String? = null)

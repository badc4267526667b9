package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper

/**
 * 叙述卡片状态数据
 */
data class NarrationStatusData(val success: CommonNarrationCardEntityWrapper? = null, var error: String? = null)

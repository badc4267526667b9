package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

/**
 * 音标练习卡片状态数据
 */
data class PhonogramPracticeStatusData(val success: CommonSpeakingCardEntityWrapper? = null, var error: String? = null)

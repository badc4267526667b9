package com.iflytek.component_skillup.skillup.phonogram

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

// 练习数据的状态
data class PhonogramPracticeStatusData(var success: CommonSpeakingCardEntityWrapper? = null, var error: String? = null)

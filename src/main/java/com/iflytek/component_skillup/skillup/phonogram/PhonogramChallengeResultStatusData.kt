package com.iflytek.component_skillup.skillup.phonogram

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

// 挑战结果的状态数据
data class PhonogramChallengeResultStatusData(var success: CommonWordSentenceResultEntity? = null, var error: String? = null)

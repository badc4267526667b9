package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

/**
 * 获取今日词意列表
 */
data class StudyWordPlanTodayMeanSelectData(
    var success: CommonSelectCardEntityWrapper? = null,
    var error: String? = null
)

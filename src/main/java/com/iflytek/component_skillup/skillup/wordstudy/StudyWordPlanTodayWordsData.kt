package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

/**
 * 获取今日单词列表
 */
data class StudyWordPlanTodayWordsData(
    var success: CommonSpeakingCardEntityWrapper? = null,
    var error: String? = null
)

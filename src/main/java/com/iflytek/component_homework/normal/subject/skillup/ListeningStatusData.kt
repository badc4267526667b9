package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

/**
 * 听力练习卡片状态数据
 */
data class ListeningStatusData(val success: CommonListeningCardEntityWrapper? = null, var error: String? = null)

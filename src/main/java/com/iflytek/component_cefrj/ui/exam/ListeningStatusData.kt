package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper

/**
 * 用来存放听力类题目的状态数据bean
 */
data class ListeningStatusData(
    var success: CommonListeningCardEntityWrapper? = null,
    var error: String? = null
)

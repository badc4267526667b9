package com.iflytek.component_textbook.normal.subject.writing

import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * 作文题目卡片的包装类
 */
data class TopicWritingEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var writingTopic: String
) : CommonBaseResourceWrapper

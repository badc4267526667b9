package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonBaseResourceWrapper

//看图写话  or 写话练习
data class TopicWritingEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var writingTopic: String// 当前的这个图文本体
) : CommonBaseResourceWrapper

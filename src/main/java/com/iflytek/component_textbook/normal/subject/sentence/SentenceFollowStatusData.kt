package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper

/**
 * 句子跟读，返回结果的结构体
 *
 * @param success 成功的数据
 * @param error 错误的信息
 */
data class SentenceFollowStatusData(
    val success: CommonSentenceFollowingEntityWrapper? = null,
    val error: String? = null
)

package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper

/**
 * 跟读任务 加载结果消息封装类
 *
 * @property success 加载成功后数据
 * @property error 加载失败后异常信息
 */
data class ShadowFollowStatusData(
    var success: CommonShadowFollowCardEntityWrapper? = null,
    var error: String? = null
)

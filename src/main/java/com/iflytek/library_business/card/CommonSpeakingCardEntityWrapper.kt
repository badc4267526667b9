package com.iflytek.library_business.card

/**
 * 通用口语卡片类型
 */
data class CommonSpeakingCardEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    // 口语卡片内容
    var entity: MutableList<CommonSpeakingCardEntity>,
) : CommonBaseResourceWrapper

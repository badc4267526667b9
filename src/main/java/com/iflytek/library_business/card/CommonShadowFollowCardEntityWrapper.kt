package com.iflytek.library_business.card

/**
 * 通用跟读卡片类型
 */
data class CommonShadowFollowCardEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    // 跟读卡片内容
    var entity: CommonShadowFollowCardEntity,
) : CommonBaseResourceWrapper

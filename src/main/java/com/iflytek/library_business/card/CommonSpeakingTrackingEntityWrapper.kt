package com.iflytek.library_business.card

/**
 * 通用的口语缓存对象包裹器
 */
data class CommonSpeakingTrackingEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: List<CommonSpeakingTrackingEntity>
) : CommonBaseResourceWrapper

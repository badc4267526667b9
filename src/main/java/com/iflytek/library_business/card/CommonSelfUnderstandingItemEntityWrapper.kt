package com.iflytek.library_business.card

/**
 * @description 自我感悟练习卡片数据类
 */
data class CommonSelfUnderstandingItemEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: List<CommonSelfUnderstandingFillingItemEntity>
) : CommonBaseResourceWrapper

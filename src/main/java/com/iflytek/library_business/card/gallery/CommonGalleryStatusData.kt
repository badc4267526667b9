package com.iflytek.library_business.card.gallery

import com.iflytek.library_business.card.CommonGalleryCardEntityWrapper

/**
 * 通用卡片 状态数据
 */
data class CommonGalleryStatusData(
    var success: CommonGalleryCardEntityWrapper? = null,//成功
    var error: String? = null,//失败
)

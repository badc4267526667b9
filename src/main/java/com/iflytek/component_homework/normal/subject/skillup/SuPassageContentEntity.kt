package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonSpeakingCardEntity

/**
 * passage 内容实体
 */
data class SuPassageContentEntity(
    var resourceCode: String,
    var resourceId: Int,
    var entity: List<CommonSpeakingCardEntity>
)

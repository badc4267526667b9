/*
 * Groups a resource's code, id, show-last-grade flag and speaking card entities into one mutable
 * value.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonSpeakingCardEntity

data class CjMapPassageContentEntityWrapper(
    var resourceCode: String,
    var resourceId: Int,
    var showLastGrade: Boolean,
    var entity: List<CommonSpeakingCardEntity>
)

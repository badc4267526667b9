/*
 * Holds a passage's resource code and id, a show-last-grade flag, and its speaking cards.
 */
package com.iflytek.component_skillup.skillup.passage

import com.iflytek.library_business.card.CommonSpeakingCardEntity

data class SuPassageContentEntity(
    var resourceCode: String,
    var resourceId: Int,
    var showLastGrade: Boolean,
    var entity: List<CommonSpeakingCardEntity>)

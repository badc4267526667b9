/*
 * Wraps a list of word study plans together with help_tips text.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyPlanApiEntity(
    val help_tips: String,
    val items: List<SuWordStudyPlanEntity>
)

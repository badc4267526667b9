/*
 * Holds today's meaning-selection items together with a current_index value.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyMeanSelectData (
    var current_index: Int,
    var items: List<SuWordStudyTodayMeanSelectEntity>
)

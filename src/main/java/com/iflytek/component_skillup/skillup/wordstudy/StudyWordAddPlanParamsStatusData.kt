/*
 * Pairs a nullable SuWordStudyAddPlanParamsEntity result with a nullable error string; both
 * default to null.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class StudyWordAddPlanParamsStatusData(
    var success: SuWordStudyAddPlanParamsEntity? = null,
    var error: String? = null
)

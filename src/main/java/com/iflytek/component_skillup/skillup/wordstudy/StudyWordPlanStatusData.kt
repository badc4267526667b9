/*
 * Wraps a SuWordStudyPlanApiEntity as success or an error string; neither field is required.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class StudyWordPlanStatusData(
    var success: SuWordStudyPlanApiEntity? = null,
    var error: String? = null
)

/*
 * Wraps a SuWordStudyPlanDetailEntity as success or an error string; both start null.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class StudyWordPlanDetailData(
    var success: SuWordStudyPlanDetailEntity? = null,
    var error: String? = null
)

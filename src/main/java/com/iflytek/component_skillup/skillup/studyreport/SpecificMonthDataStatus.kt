package com.iflytek.component_skillup.skillup.studyreport

/**
 * 列表页实体类
 */
data class SpecificMonthDataStatus(
    var success: MutableList<StudyReportSpecificMonthEntity>? = null,
    var error: String? = null
)

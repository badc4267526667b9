package com.iflytek.component_skillup.skillup.studyreport

/**
 * One calendar day of the study report; day is -1 for a month without practice.
 */
data class StudyReportSpecificMonthEntity(
    val year: Int,
    val month: Int,
    val day: Int,
    val trainCount: Int,
    val taskCount: Int
)

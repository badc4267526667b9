/*
 * Wraps one month as a list of Day rows; nothing here sorts the rows or fills in missing days.
 */
package com.iflytek.component_skillup.skillup.studyreport

/**
 *  描述：学情月度日历数据，每天的练习数和作业数
 **/
data class StudyReportMonthEntity(
    val days: List<Day>
) {
    /**
     * As a data class, two Day rows with equal fields compare equal.
     */
    data class Day(
        val day_of_month: Int,
        val exercise_count: Int,
        val homework_count: Int
    )
}

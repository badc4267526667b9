/*
 * Holds a report's course id, star rating, counts and optional result list.
 */
package com.iflytek.component_aicourse.api

data class ReportPaperResponse(
    var course_id: Int,
    var evaluation_star: Int,
    var point_num: Int,
    var results: List<TestResult>?,
    var weakness_num: Int
)

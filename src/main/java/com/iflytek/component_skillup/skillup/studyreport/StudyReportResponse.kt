/*
 * Models a study-report server reply: a `Data` payload alongside an integer error code and
 * message.
 */
package com.iflytek.component_skillup.skillup.studyreport

data class StudyReportResponse(
        val data: Data,
        val errcode: Int,
        val errmsg: String
)

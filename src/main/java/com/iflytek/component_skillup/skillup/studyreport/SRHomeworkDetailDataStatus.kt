package com.iflytek.component_skillup.skillup.studyreport

/**
 * 列表页实体类-作业详情
 */
data class SRHomeworkDetailDataStatus(
    var success: MutableList<StudyReportDetailCommonEntity>? = null,
    var error: String? = null
)

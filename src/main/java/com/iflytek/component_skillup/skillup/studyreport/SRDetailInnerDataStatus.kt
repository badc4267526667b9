/*
 * Carries either a loaded list of detail entities or an error message, and both start null.
 */
package com.iflytek.component_skillup.skillup.studyreport

data class SRDetailInnerDataStatus(
    var success: MutableList<StudyReportDetailCommonInnerEntity>? = null, var error: String? = null
)

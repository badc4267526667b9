/*
 * Holds either a passage result or an error message; both default to null, and only error can be
 * reassigned.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class SuPassageResultStatusData(
        val success: CommonPassageResultEntity? = null,
        var error: String? = null
)

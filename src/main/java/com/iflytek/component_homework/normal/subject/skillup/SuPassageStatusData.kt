/*
 * Holds either passage content or an error message; only error can change after construction.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuPassageStatusData(
        val success: SuPassageContentEntity? = null,
        var error: String? = null
)

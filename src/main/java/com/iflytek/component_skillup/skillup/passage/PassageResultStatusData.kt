/*
 * Carries either a loaded passage result entity or an error message, both nullable.
 */
package com.iflytek.component_skillup.skillup.passage

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class PassageResultStatusData(
    var success: CommonPassageResultEntity? = null,
    var error: String? = null
)

/*
 * Pairs a nullable narration result entity for success with a nullable error message.
 */
package com.iflytek.component_textbook.normal.subject.narration

import com.iflytek.library_business.widget.result.CommonNarrationResultEntity

data class NarrationResultStatusData(
    var success: CommonNarrationResultEntity? = null,
    var error: String? = null
)

/*
 * Bundles an optional CommonWritingResultEntity with a reassignable error string, both null by
 * default.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonWritingResultEntity

data class WritingResultStatusData(val success: CommonWritingResultEntity? = null, var error: String?= null)

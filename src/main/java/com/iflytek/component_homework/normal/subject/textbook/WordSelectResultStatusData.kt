/*
 * Carries an optional CommonWordSelectResultEntity on success, plus an error string that can be
 * reassigned after construction.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity

data class WordSelectResultStatusData(val success: CommonWordSelectResultEntity? = null, var error: String? = null)

/*
 * Carries the outcome of loading a cloze result: a result entity or an error message, each null by
 * default.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.widget.result.CommonClozeResultEntity

data class ClozeResultStatusData(
    val success: CommonClozeResultEntity? = null,
    var error: String? = null)

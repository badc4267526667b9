/*
 * Holds a result entity in success and a message in error, both null by default; only error can be
 * reassigned.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.widget.result.CommonFreeDescriptionResultEntity

data class FreeDescriptionResultStatusData(
    val success: CommonFreeDescriptionResultEntity? = null,
    var error: String? = null
)

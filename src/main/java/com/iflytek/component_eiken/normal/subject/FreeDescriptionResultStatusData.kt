/*
 * Pairs a nullable free-description result entity with a nullable error string, both null by
 * default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonFreeDescriptionResultEntity

data class FreeDescriptionResultStatusData(
    var success: CommonFreeDescriptionResultEntity? = null,
    var error: String? = null
)

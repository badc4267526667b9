/*
 * Holds a nullable passage result entity and a nullable error string, both null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class PassageResultStatusData(
    var success: CommonPassageResultEntity? = null,
    var error: String? = null
)

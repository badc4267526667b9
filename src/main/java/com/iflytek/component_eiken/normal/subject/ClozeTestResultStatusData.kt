/*
 * Result holder for a cloze result, carrying a loaded entity or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonClozeResultEntity

data class ClozeTestResultStatusData(
    var success: CommonClozeResultEntity? = null,
    var error: String? = null
)

/*
 * Result holder for a dictation result; success is read-only, while the error message stays
 * mutable.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonDictationResultEntity

data class DictationResultStatusData(
    val success: CommonDictationResultEntity? = null,
    var error: String? = null
)

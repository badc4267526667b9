/*
 * Holds a self-understanding filling result entity or error text, both null when not supplied.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingResultEntity

data class SentenceFillingResultData(
    var success: CommonSelfUnderstandingFillingResultEntity? = null,
    var error: String? = null
)

/*
 * Carries the word-select result emitted by emitWordSelectResultLog, or its error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity

data class WordSelectResultStatusData(
    var success: CommonWordSelectResultEntity? = null, var error: String? = null
)

/*
 * Bundles a dictation result load outcome: a nullable result entity and a nullable error message.
 */
package com.iflytek.component_skillup.skillup.dictation

import com.iflytek.library_business.widget.result.CommonDictationResultEntity

data class DictationResultStatusData(
    var success: CommonDictationResultEntity? = null,
    var error: String? = null
)

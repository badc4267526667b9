/*
 * Carries a dictation result load outcome: the loaded result entity or an error message.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import com.iflytek.library_business.widget.result.CommonDictationResultEntity

data class DictationResultStatusData(
    var success: CommonDictationResultEntity? = null,
    var error: String? = null
)

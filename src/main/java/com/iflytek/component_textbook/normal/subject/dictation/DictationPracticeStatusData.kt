/*
 * Carries a dictation practice load outcome: the loaded wrapper or an error message.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import com.iflytek.library_business.card.CommonDictationItemEntityWrapper

data class DictationPracticeStatusData(
    var success: CommonDictationItemEntityWrapper? = null,
    var error: String? = null
)

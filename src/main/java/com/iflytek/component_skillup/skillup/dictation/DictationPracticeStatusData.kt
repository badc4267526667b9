/*
 * Bundles a dictation practice load outcome: a nullable item wrapper and a nullable error message.
 */
package com.iflytek.component_skillup.skillup.dictation

import com.iflytek.library_business.card.CommonDictationItemEntityWrapper

data class DictationPracticeStatusData(
    var success: CommonDictationItemEntityWrapper? = null,
    var error: String? = null
)

/*
 * Result holder for dictation practice, carrying a loaded item wrapper or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonDictationItemEntityWrapper

data class DictationPracticeStatusData(
    var success: CommonDictationItemEntityWrapper? = null,
    var error: String? = null
)

/*
 * Result holder for cloze practice, carrying a loaded wrapper on success or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper

data class ClozeTestPracticeStatusData(
    var success: CommonClozeTestEntityWrapper? = null,
    var error: String? = null
)

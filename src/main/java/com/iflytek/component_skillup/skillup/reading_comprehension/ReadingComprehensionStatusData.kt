/*
 * Carries a loaded reading-comprehension entity wrapper on success or an error string, both
 * nullable and starting null.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

data class ReadingComprehensionStatusData(
    var success: CommonReadingComprehensionEntityWrapper? = null,
    var error: String? = null
)

/*
 * Holds a loaded reading card or an error message, both nullable.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.library_business.card.CommonReadingCardEntityWrapper

data class CollegeReadingStatusData(
    var success: CommonReadingCardEntityWrapper? = null,
    var error: String? = null
)

/*
 * Holds one reading-comprehension load outcome: a loaded wrapper in success, or a message in
 * error.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper

data class ReadingComprehensionStatusData
(
    var success:CommonReadingComprehensionEntityWrapper? = null,
    var error:String? = null
)

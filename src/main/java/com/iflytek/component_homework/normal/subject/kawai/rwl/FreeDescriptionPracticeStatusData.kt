/*
 * Holds a practice wrapper in success and a message in error, both null by default; only error is
 * mutable.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.CommonFreeDescriptionItemEntityWrapper

data class FreeDescriptionPracticeStatusData(
    val success: CommonFreeDescriptionItemEntityWrapper? = null,
    var error: String? = null
)

/*
 * Pairs an optional free-description item wrapper with an optional error message, both null by
 * default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonFreeDescriptionItemEntityWrapper

data class FreeDescriptionPracticeStatusData(
    var success: CommonFreeDescriptionItemEntityWrapper? = null,
    var error: String? = null
)

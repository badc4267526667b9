/*
 * Pairs an optional wrapped card entity with an optional error text, both null by default.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper

data class ShadowFollowStatusData(
    var success: CommonShadowFollowCardEntityWrapper? = null,
    var error: String? = null
)

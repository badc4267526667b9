/*
 * Carries an optional sentence-following wrapper and an optional error string. Both are null by
 * default, and only error is a var.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper

data class SuShadowFollowStatusData(val success: CommonSentenceFollowingEntityWrapper? = null,
                                    var error: String? = null)

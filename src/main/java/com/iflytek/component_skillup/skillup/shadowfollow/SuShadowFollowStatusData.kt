/*
 * Carries a sentence-following entity wrapper on success or an error string; both default to null.
 */
package com.iflytek.component_skillup.skillup.shadowfollow

import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper

data class SuShadowFollowStatusData(var success: CommonSentenceFollowingEntityWrapper? = null, var error: String? = null)

/*
 * Holds either a word-or-sentence result entity or an error message, both nullable.
 */
package com.iflytek.component_skillup.skillup.shadowfollow

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class SuShadowFollowResultStatusData(var success: CommonWordSentenceResultEntity? = null, var error: String? = null)

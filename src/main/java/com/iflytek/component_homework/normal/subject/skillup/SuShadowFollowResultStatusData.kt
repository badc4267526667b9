/*
 * Carries an optional result entity and an optional error message. Both default to null, and only
 * error can be reassigned.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class SuShadowFollowResultStatusData(val success: CommonWordSentenceResultEntity? = null,
                                          var error: String? = null)

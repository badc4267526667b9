/*
 * Carries optional passage content or a mutable error message; both default to null.
 */
package com.iflytek.component_homework.normal.subject.reader.following

import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity

data class ReaderFollowStatusData(
    val success: SuPassageContentEntity? = null,
    var error: String? = null
)

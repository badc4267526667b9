/*
 * Carries an optional passage result or a mutable error message; both default to null.
 */
package com.iflytek.component_homework.normal.subject.reader.following

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class ReaderFollowPassageResultStatusData(
    val success: CommonPassageResultEntity? = null,
    var error: String? = null
)

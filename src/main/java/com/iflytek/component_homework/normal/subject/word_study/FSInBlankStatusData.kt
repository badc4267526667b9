/*
 * Holds either a wrapped fill-in-blank item for success or an error message, and both default to
 * null.
 */
package com.iflytek.component_homework.normal.subject.word_study

import com.iflytek.library_business.card.CommonFSInBlankItemEntityWrapper

data class FSInBlankStatusData(
    val success: CommonFSInBlankItemEntityWrapper? = null,
    var error: String? = null
)

/*
 * Pairs an optional select card wrapper with an optional error message.
 */
package com.iflytek.component_textbook.normal.subject.word

import com.iflytek.library_business.card.CommonSelectCardEntityWrapper

data class WordSelectStatusData(
    var success: CommonSelectCardEntityWrapper? = null,
    var error: String? = null
)

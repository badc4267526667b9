/*
 * Carries a nullable list of bookcase books and a nullable error string.
 */
package com.iflytek.sinewave.reader.main

import com.iflytek.sinewave.reader.ReaderBookEntity

data class BookcaseListWrapper(
    var success: List<ReaderBookEntity>? = null,
    var error: String? = null
)

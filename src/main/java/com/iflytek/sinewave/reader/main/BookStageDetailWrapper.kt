/*
 * Carries a nullable list of book list entries and a nullable error string.
 */
package com.iflytek.sinewave.reader.main

import com.iflytek.sinewave.reader.ReaderBookListEntity

data class BookStageDetailWrapper(
    var success: List<ReaderBookListEntity>? = null,
    var error: String? = null
)

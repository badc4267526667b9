/*
 * Immutable data class wrapping one non-null content string.
 */
package com.iflytek.sinewave.reader

data class AfterReadingContent(
    val content: String
)

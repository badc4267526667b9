/*
 * Pairs an epub string with audio entries that link chapters to files.
 */
package com.iflytek.sinewave.reader

data class EpubProfileEntity(
    val audio: List<Audio>,
    val epub: String
) {
    data class Audio(
        val chapter: String,
        val file: String
    )
}

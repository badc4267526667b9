/*
 * Data class pairing file name and ebook id with time offset.
 */
package com.iflytek.sinewave.reader

data class AudioProgressEntity(
    val file_name: String,
    val ebook_id: Int,
    val time_offset: Int
)

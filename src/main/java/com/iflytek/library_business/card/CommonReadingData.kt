/*
 * Holds one reading item's audio_file and screen_en_text, both required.
 */
package com.iflytek.library_business.card

data class CommonReadingData(
    val audio_file: String,
    val screen_en_text: String
)

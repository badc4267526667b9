/*
 * Pairs a pen_type string with a tts_auth_url string in one value object.
 */
package com.iflytek.component_skillup.skillup.practicebook

data class TTSAuthUrlEntity(
    var pen_type: String, var tts_auth_url: String
)

/*
 * Holds twelve mutable properties for one word entry; as a data class, its equality, hashCode and
 * copy use every property.
 */
package com.iflytek.component_skillup.skillup.practicebook

data class SuCollectSingleWordApiEntity(
    var evaluate_html: String,
    var evaluate_ipa: String,
    var explanation: String,
    var id: Int,
    var is_collected: Int,
    var learned: Int,
    var name: String,
    var ph: String,
    var ph_mp3: String,
    var score: Double,
    var screen_text: String,
    var sound_file: String
)

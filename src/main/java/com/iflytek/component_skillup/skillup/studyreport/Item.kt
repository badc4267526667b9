/*
 * Holds one study report record with resource and record ids, a title, a date, a score kept as
 * text, a sound file and integer flags.
 */
package com.iflytek.component_skillup.skillup.studyreport

data class Item(
    val audio_existed: Int,
    val can_expand: Int,
    val date: String,
    val guid: String,
    val record_id: Int,
    val resource_id: Int,
    val resource_title: String,
    val score: String,
    val sound_file: String,
    val type: String,
    val updated_at: String
)

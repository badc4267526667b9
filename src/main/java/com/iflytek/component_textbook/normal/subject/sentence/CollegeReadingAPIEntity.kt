/*
 * Holds the progress state of a reading exercise, with its items left untyped.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class CollegeReadingAPIEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<Any>
)

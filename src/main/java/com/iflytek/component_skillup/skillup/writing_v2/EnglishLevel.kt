package com.iflytek.component_skillup.skillup.writing_v2

/**
 * Describes one selectable English level, defaulting to not selected, empty text and value zero.
 */
data class EnglishLevel constructor(
    val is_selected: Boolean? = false, // false
    val option_text: String? = "",
    val option_value: Int? = 0 // 0
)

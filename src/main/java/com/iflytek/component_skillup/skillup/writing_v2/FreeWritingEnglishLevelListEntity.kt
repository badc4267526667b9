/*
 * Wraps one nullable list of EnglishLevel values, so items may be null.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingEnglishLevelListEntity(
    val items: List<EnglishLevel>?
)

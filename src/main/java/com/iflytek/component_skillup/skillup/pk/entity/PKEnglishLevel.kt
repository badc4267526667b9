/*
 * Level id and name with a mutable selection flag, unselected by default.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKEnglishLevel(
    var isSelected:Boolean = false,
    val levelId: Int = 0, val levelName: String = ""
)

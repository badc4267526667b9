/*
 * Describes one module option; isSelected is mutable and starts false, so selection can change in
 * place.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanTypeEntity(
    val moduleType: Int,
    val moduleLabel: String,
    val backgroundRes: Int,
    var isSelected: Boolean = false
)

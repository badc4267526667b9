/*
 * Wraps a list of levels, each pairing an integer id with a name.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanLevelApiEntity(
    val items: List<Item>
) {
    data class Item(
        val level_id: Int,
        val level_name: String
    )
}

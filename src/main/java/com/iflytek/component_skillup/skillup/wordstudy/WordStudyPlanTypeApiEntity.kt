/*
 * Wraps a list of type items, each pairing an integer id with a name.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanTypeApiEntity(
    val items: List<Item>
) {
    data class Item(
        val type_id: Int,
        val type_name: String
    )
}

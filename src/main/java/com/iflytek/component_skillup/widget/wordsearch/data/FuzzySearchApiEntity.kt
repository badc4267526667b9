/*
 * Holds fuzzy-search matches, each with an id, name and type.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

data class FuzzySearchApiEntity(val items: List<Item>) {

    data class Item(
        val id: Int,
        val name: String,
        val type: Int
    )

}

/*
 * Immutable list of search log items, each holding an id, a name and an integer type.
 */
package com.iflytek.component_skillup.skillup.dictionary

data class SuSearchLog(val items: List<Item>) {

    data class Item(val id: Int, val name: String, val type: Int)
}

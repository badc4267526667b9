/*
 * Holds a list of tab items, each giving a level id and a level name.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenSpeakingTabApiEntity(
    var items: List<Item>
) {
    data class Item(
        var level_id: Int,
        var level_name: String
    )
}

/*
 * Wraps a list of Item entries, each carrying a word id, name, ph and explanation.
 */
package com.iflytek.component_skillup.skillup.practicebook

data class SuCollectWordApiEntity(
    var list: List<Item>
) {
    data class Item(
        var word_explanation: String,
        var word_id: Int,
        var word_name: String,
        var word_ph: String
    )
}

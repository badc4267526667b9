/*
 * Wraps a reassignable mutable list of items, each a reassignable title and integer type.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKBaseHomeApiEntity(
    var items: MutableList<Item>
) {
    data class Item(
        var title: String,
        var type: Int
    )
}

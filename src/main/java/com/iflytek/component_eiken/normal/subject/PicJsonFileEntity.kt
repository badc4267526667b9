/*
 * Wraps a required mutable list of items, each pairing a picture string with a type string.
 */
package com.iflytek.component_eiken.normal.subject

data class PicJsonFileEntity(
    var items: MutableList<Item>
) {
    data class Item(
        var picture: String,
        var type: String
    )
}

/*
 * Mutable data holder for a list of items, each pairing a picture string with a type string.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

data class PicJsonFileEntity(
    var items: List<Item>
) {
    data class Item(
        var picture: String,
        var type: String
    )
}

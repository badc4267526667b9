/*
 * Holds a list of writing options, each carrying a type, title and intro.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingtype

data class FreeWritingTypeData(
    var items: List<ItemsBean>
) {
    data class ItemsBean(
        var type:String,
        var title:String,
        var intro:String
    )
}

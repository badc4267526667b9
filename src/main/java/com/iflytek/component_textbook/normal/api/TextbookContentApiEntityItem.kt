/*
 * One content category with its id, name, resource items and a last-learning resource index, all
 * non-null.
 */
package com.iflytek.component_textbook.normal.api

data class TextbookContentApiEntityItem(
    var category_id: Int,
    var category_name: String,
    var items: List<Item>,
    var last_learning_resource_index: Int
){
    /**
     * A single resource with its id, code, title, type, version, icon and path, plus completion
     * percent and score.
     */
    data class Item(
        var completed_percent: Int,
        var completed_score: Int,
        var resource_code: String,
        var resource_icon: String,
        var resource_id: Int,
        var resource_path: String,
        var resource_title: String,
        var resource_type: Int,
        var resource_version: Int
    )
}

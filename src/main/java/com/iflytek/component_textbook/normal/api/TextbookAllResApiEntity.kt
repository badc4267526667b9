/*
 * Textbooks grouped by publisher: each item pairs a publisher id and name with a mutable list of
 * textbooks.
 */
package com.iflytek.component_textbook.normal.api

data class TextbookAllResApiEntity(
    var items: MutableList<Item>
){
    data class Item(
        var publish_id: Int,
        var publish_name: String,
        var textbooks: MutableList<Textbook>
    ) {
        /**
         * A textbook entry with branch id, name, picture string and an Int selected value.
         */
        data class Textbook(
            var branch_id: Int,
            var branch_name: String,
            var branch_pic1: String,
            var selected: Int
        )
    }
}

/*
 * Holds a title and its grammar items as plain serializable values.
 */
package com.iflytek.component_homework.normal.subject.textbook

import java.io.Serializable

data class TbGrammarIntegratedJsonData(
    val items: List<Item>,
    val title: String
) : Serializable {
    /**
     * Item must also be Serializable so the items list serializes; picture alone is mutable and
     * nullable.
     */
    data class Item(
        val path: String,
        var picture: List<String>?,
        val tab_name: String,
        val training_type: String,
        val type: String
    ) : Serializable
}

/*
 * Holds a nullable list of items whose fields are all nullable, so callers must handle absent
 * values.
 */
package com.iflytek.library_business.entity

data class CommonQuestionMixedJsonEntity(
    val items: List<Item>?
) {
    data class Item(
        val file: String?,
        val name: String?,
        val question_count: Int?,
        val question_number: Int?,
        val type: String?
    )
}

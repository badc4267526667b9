/*
 * Holds the list of feedback types, each a name paired with a numeric id.
 */
package com.iflytek.library_business.feedback

data class FeedbackTypeEntity(
    val items: List<Item>
) {
    class Item(
        var type_name: String,
        var type_id: Int
    )
}

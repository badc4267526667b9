/*
 * Holds textbook info in which every field is nullable, including an items list of books that each
 * carry an is_current flag.
 */
package com.iflytek.component_textbook.normal.api

data class TextbookInfoApiEntity(
    val allow_create_word_plan: Boolean?,
    val book_id: Int?,
    val book_image: String?,
    val book_name: String?,
    val description_text: String?,
    val first_study: Boolean?,
    val items: List<Item>?,
    val progress: String?,
    val section_id: Int?,
    val section_name: String?
) {
    /**
     * One entry of items, whose fields, is_current included, may each be null.
     */
    data class Item(
        val book_id: Int?,
        val book_image: String?,
        val book_name: String?,
        val is_current: Boolean?
    )
}

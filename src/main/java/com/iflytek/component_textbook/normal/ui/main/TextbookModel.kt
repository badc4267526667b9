/*
 * Describes one textbook entry; isCurrent controls the adapter's current label.
 */
package com.iflytek.component_textbook.normal.ui.main

data class TextbookModel(
    val bookId: Int,
    val bookName: String,
    val bookCoverUrl: String,
    val isCurrent: Boolean
)

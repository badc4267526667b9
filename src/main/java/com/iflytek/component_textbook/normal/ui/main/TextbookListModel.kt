/*
 * Wraps a list of textbook entries as one model.
 */
package com.iflytek.component_textbook.normal.ui.main

data class TextbookListModel(
    val bookList: List<TextbookModel>
)

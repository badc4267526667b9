/*
 * Groups the recent books, the current book's details and its section tree; the display mode
 * defaults to Normal.
 */
package com.iflytek.component_textbook.normal.ui.main

import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelParentModel

data class TextbookMainModel(
    val recentBookList: List<TextbookModel>,
    val currentBookInfo: TextbookInfoModel,
    val sectionList: List<MultiLevelParentModel>,
    val bookMode: BookMode = BookMode.Normal
)

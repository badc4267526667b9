/*
 * Holds the details of the current textbook; the two collection flags default to false when not
 * given.
 */
package com.iflytek.component_textbook.normal.ui.main

data class TextbookInfoModel(
    val bookId: Int,
    val bookName: String,
    val bookCoverUrl: String,
    val bookDesc: String,
    val isFirstStudy: Boolean,
    val lastSectionId: Int,
    val lastSectionName: String,
    val canCreateWordPlan: Boolean,
    val canCollected: Boolean = false,
    val isCollected: Boolean = false,
)

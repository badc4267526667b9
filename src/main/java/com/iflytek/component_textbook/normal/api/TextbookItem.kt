package com.iflytek.component_textbook.normal.api

/**
 * 最近使用教材目录任务
 */
data class TextbookItem(
    val book_id: Int?,
    val book_image: String?,
    val book_name: String?,
    val is_current: Boolean?
)

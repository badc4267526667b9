package com.iflytek.component_textbook.normal.api

/**
 * 最近使用教材目录任务
 */
data class TextbookRecentListApiEntity(
    val items: List<TextbookItem>?
)

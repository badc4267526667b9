/*
 * Wraps the nullable list of TextbookItem entries that fetchAllTextbookList returns.
 */
package com.iflytek.component_textbook.normal.api

data class TextbookAllListApiEntity(
    val items: List<TextbookItem>?,
)

package com.iflytek.component_skillup.skillup.writing.freewritinghistory

/***
 * "current_page":1,
 * "items":[

 * ]
 * "total":1
 * "last_page":1
 */
data class FreeWritingHistoryData(
    val items: List<WritingHistoryData>,
    var total: Int,
    var last_page: Int,
    var current_page: Int
)

package com.iflytek.component_skillup.skillup.writing.freewritinghistory

/**
 * One writing history row: the log (or resource) id and the title shown in the list.
 */
data class WritingHistoryData(
    var id: Int = 0,
    var title: String = ""
)

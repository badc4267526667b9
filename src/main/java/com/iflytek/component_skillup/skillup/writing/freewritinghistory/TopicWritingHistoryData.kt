/*
 * One topic-writing history entry: a resource id and its title.
 */
package com.iflytek.component_skillup.skillup.writing.freewritinghistory

data class TopicWritingHistoryData(
    var resource_id: Int,
    var resource_title: String
)

/*
 * Pairs an optional topic-writing wrapper with an optional error message to report an outcome.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TopicWritingStatusData (
    val success: TopicWritingEntityWrapper? = null,
    var error: String? = null
)

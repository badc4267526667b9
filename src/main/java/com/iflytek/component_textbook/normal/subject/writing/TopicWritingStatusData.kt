/*
 * Holds either a topic writing success payload or an error message.
 */
package com.iflytek.component_textbook.normal.subject.writing

data class TopicWritingStatusData(
    /**
     * 成功数据
     */
    var success: TopicWritingEntityWrapper? = null,
    /**
     * 错误信息
     */
    var error: String? = null,
)

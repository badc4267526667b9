/*
 * Flat record for one topic-writing homework result; only the three resource fields are nullable,
 * so code reading them must handle null.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class TopicWritingHomeworkTCEData(
        var resource_id: Int?,
        var resource_title: String?,
        var resource_code: String?,
        var engine_pic: String,
        var engine_result: String,
        var correct_status: Int,
        var guid: String,
        var correct_notes: String,
        var has_limit: Int,
        var limit_number: Int
)

package com.iflytek.component_textbook.normal.subject.writing

/**
 * 作文做题历史
 */
data class TopicWritingLogEntity(
    var engine_pic: String,
    var engine_result: String,
    var has_history: Int,
    var resource_code: String,
    var resource_id: Int,
    var resource_title: String,
    var resource_version: Int,
    var resource_zip_file_url: String
)

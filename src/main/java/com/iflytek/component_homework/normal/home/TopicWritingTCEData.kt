/*
 * Mutable record pairing a resource's id, title and code with two engine strings, an integer
 * correction status and notes.
 */
package com.iflytek.component_homework.normal.home

data class TopicWritingTCEData(
    var resource_id: Int,
    var resource_title: String,
    var resource_code: String,
    var engine_pic: String,
    var engine_result: String,
    var correct_status: Int,
    var guid: String,
    var correct_notes: String
)

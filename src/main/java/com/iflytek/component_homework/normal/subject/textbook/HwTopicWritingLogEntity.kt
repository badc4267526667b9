/*
 * Holds twelve mutable, non-null properties, all Ints or Strings; none has a default, so every
 * value must be supplied at construction.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class HwTopicWritingLogEntity constructor(
    var code: String,
    var correct_notes: String,
    var engine_pic: String,
    var engine_result: String,
    var has_limit: Int,
    var limit_number: Int,
    var resource_code: String,
    var resource_id: Int,
    var resource_title: String,
    var resource_version: Int,
    var root_path: String,
    var topic_id: Int,
)

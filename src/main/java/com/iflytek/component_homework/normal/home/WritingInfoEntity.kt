/*
 * Immutable resource record: integer id and version, with content, code, zip URL, title, topic and
 * type as strings.
 */
package com.iflytek.component_homework.normal.home

data class WritingInfoEntity(
    val res_content: String,
    val res_code: String,
    val res_zip_url: String,
    val res_id: Int,
    val res_version: Int,
    val res_title: String,
    val res_topic: String,
    val res_type: String
)

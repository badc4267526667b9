/*
 * Describes the next chapter's resource, with all fields mutable and non-null.
 */
package com.iflytek.component_textbook.normal.api

data class NextChapterEntity(
    var resource_code: String,
    var resource_id: Int,
    var resource_path: String,
    var resource_title: String,
    var resource_type: Int,
    var resource_version: Int
)

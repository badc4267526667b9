/*
 * Holds eight mutable resource fields; data class equality compares all eight.
 */
package com.iflytek.component_eiken.normal.api

data class EikenWordMapResourceApiEntity(
    var is_completed: Int,
    var res_code: String,
    var res_id: Int,
    var res_title: String,
    var res_type: Int,
    var res_version: Int,
    var res_zip_url: String,
    var star_level: Int,
)

/*
 * Immutable API record giving resource identity and version, level, an existence flag and file
 * URLs.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenInerviewInsApiEntity(
    val is_existed: Int,
    val level: Int,
    val pic_file_url: String,
    val resource_code: String,
    val resource_id: Int,
    val resource_version: Int,
    val zip_file_url: String
)

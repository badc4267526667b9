/*
 * Plain data for one resource record; all six fields are nullable.
 */
package com.iflytek.component_skillup.entity

data class FreeReadingResourceApiEntity(
    val code: String?,
    val resource_id: Int?,
    val title: String?,
    val type_id: Int?,
    val version: Int?,
    val zip_file_url: String?
)

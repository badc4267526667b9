/*
 * Immutable response record carrying an error code and message alongside result, picture URL and
 * version.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class TrackPointApiEntity(
    val LogId: String,
    val errmsg: String,
    val error: Int,
    val local_ip: String,
    val pic_url: String,
    val result: String,
    val version: String
)

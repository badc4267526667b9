/*
 * Holds a response with a status code, message and a nullable Data block describing a release:
 * version, build, download URL, file size and MD5 checksum.
 */
package com.iflytek.component_main.api

data class LoginOPTServerApiEntity(
    val code: Int?,
    val data: Data?,
    val msg: String?
) {
    data class Data(
        val build: Int?,
        val checksum_md5: String?,
        val download_url: String?,
        val filesize: Int?,
        val id: Int?,
        val must_upgrade: Int?,
        val name: String?,
        val opt_content: String?,
        val opt_status: Int?,
        val version: String?
    )
}

/*
 * Wraps one non-null iat_auth_url string, so construction requires a value.
 */
package com.iflytek.library_business.entity

data class CommonIatApiEntity(
    // 语音
    val iat_auth_url: String
)

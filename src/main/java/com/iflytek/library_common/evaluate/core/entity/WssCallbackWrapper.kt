/*
 * Generic callback envelope: status code, guid, message, sid and a typed result.
 */
package com.iflytek.library_common.evaluate.core.entity

data class WssCallbackWrapper<T>(
    val code: Int,
    val guid: String,
    val message: String,
    val result: T,
    val sid: String
)

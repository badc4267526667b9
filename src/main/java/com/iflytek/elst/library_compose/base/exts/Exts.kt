/*
 * Raises a plain Exception with the given message, and names Unit as a no-op value.
 */
package com.iflytek.elst.library_compose.base.exts

fun easyThrow(error: String): Nothing {
    throw Exception(error)
}

//空操作，什么也不做
val pass = Unit

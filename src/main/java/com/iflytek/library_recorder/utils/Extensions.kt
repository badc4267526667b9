/*
 * Null-tolerant File helpers: the existence check is false on null; create and delete return null.
 */
package com.iflytek.library_recorder.utils

import java.io.File
import java.io.IOException

fun File?.isAFile(): Boolean = this != null && exists() && isFile

@Throws(IOException::class)
fun File?.create(): Boolean? = this?.createNewFile()

fun File?.delete(): Boolean? = this?.delete()

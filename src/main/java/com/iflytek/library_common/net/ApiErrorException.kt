/*
 * A runtime exception for API errors whose toString always returns a fixed banner. invoke logs
 * that banner and the given message under the HTTP tag.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.utils.LogFactory

open class ApiErrorException(msg: String):RuntimeException(msg) {
    fun invoke(msg: String){
        LogFactory.i("HTTP", "$this\n$msg")
    }

    override fun toString(): String {
        return "!!!!!!!!!!!!!!!Normal Error!!!!!!!!!!!!!!!!!!!!!!!"
    }
}

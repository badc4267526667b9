/*
 * mapToError returns this for code 400; toString returns a fixed banner instead of the message.
 */
package com.iflytek.library_common.net

class ErrorTipsException(msg: String) : ApiErrorException(msg) {
    override fun toString(): String {
        return "!!!!!!!!!!!!!!!Error Tips Error!!!!!!!!!!!!!!!!!!!!!!!"
    }
}

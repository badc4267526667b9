/*
 * Marks an API error caused by an invalid token, with a fixed toString banner.
 */
package com.iflytek.library_common.net

class TokenInvalidException(msg:String):ApiErrorException(msg) {
    override fun toString(): String = "!!!!!!!!!!!!!!!Token Invalid Error!!!!!!!!!!!!!!!!!!!!!!!"
}

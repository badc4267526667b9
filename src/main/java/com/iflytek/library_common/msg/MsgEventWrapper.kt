/*
 * An open, mutable holder whose nullable value defaults to null.
 */
package com.iflytek.library_common.msg

open class MsgEventWrapper<T>(
    var value: T? = null
)

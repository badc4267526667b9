/*
 * Wraps a Data payload together with an error code and message.
 */
package com.iflytek.sinewave.reader

data class ReaderDataResponse(val data: Data,
                              val errcode: Int,
                              val errmsg: String)

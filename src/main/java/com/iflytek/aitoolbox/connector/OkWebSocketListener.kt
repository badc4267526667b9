/*
 * Socket event callbacks. Only onMessage must be implemented, and the other handlers default to
 * doing nothing.
 */
package com.iflytek.aitoolbox.connector

import java.io.FileNotFoundException

interface OkWebSocketListener {

    @Throws(FileNotFoundException::class)
    fun onOpen(){}

    fun onMessage(text: String)

    fun onFailure(t: Throwable){}

    fun onClosing(code:Int,reason:String){}

    fun onClosed(code:Int,reason:String){}
}

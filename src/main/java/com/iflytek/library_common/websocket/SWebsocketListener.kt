/*
 * Callbacks through which SWebsocketManager reports connection state and text messages.
 */
package com.iflytek.library_common.websocket

interface SWebsocketListener {

    fun onConnectError(errorMsg: String)

    fun onConnected()

    fun onTextMessage(msg: String)

    fun onDisconnected()
}

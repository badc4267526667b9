/*
 * Wraps one OkHttp websocket for an OkWebSocketListener. connect opens the socket and forwards
 * each callback, sendMsg writes text frames, and close or release shut it down. sendMsg and close
 * do nothing until connect has set the fields, and they do nothing again after release.
 */
package com.iflytek.aitoolbox.connector

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Opens one OkHttp websocket on the given url and hands its events to an OkWebSocketListener.
 */
class OkWebSocketClient {

    private var mWebSocket: WebSocket? = null

    private var mClient: OkHttpClient? = null

    fun connect(url: String, listener: OkWebSocketListener) {
        mClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(url)
            .build()
        // Each call replaces both fields with a fresh client and socket.
        mWebSocket = mClient?.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                listener.onOpen()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                listener.onMessage(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                listener.onClosing(code, reason)
                // Replying with the peer's own code completes the close handshake, and onClosed
                // runs after it.
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                listener.onClosed(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                listener.onFailure(t)
            }
        })
    }

    fun sendMsg(text: String) {
        mWebSocket?.send(text)
    }

    fun close() {
        mWebSocket?.close(1000, "Good bye")
        // Stopping the executor lets the client's threads end. connect builds a new client, so
        // reconnecting later still works.
        mClient?.dispatcher?.executorService?.shutdown()
    }

    fun release() {
        close()
        mWebSocket = null
        mClient = null
    }
}

/*
 * Holds one OkHttp WebSocket tied to an Android lifecycle. connect builds a new client and opens
 * the socket with the caller's listener, and sendMsg writes text to it. After registerLifecycle,
 * ON_STOP closes the socket and ON_DESTROY also drops both references.
 */
package com.iflytek.library_common.websocket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkWebSocketClient : LifecycleObserver {

    private var mWebSocket: WebSocket? = null

    private var mClient: OkHttpClient? = null

    fun connect(url: String, listener: WebSocketListener) {
        mClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(url)
            .build()
        mClient?.dispatcher?.cancelAll()
        mWebSocket = mClient?.newWebSocket(request, listener)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun close() {
        // 1000 is the WebSocket normal-closure status code.
        mWebSocket?.close(1000, "Good bye")
        // Shutting the executor stops this client's dispatcher threads, so a later connect relies
        // on building a new client.
        mClient?.dispatcher?.executorService?.shutdown()
    }

    fun sendMsg(text: String) {
        mWebSocket?.send(text)
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun release() {
        close()
        mWebSocket = null
        mClient = null
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
}

/*
 * Manages one WebSocket from the nv-websocket-client library and forwards its events to a single
 * SWebsocketListener. connect opens the socket asynchronously, so the result arrives later through
 * the inner adapter, which relays connect, text and disconnect events. Only exceptions thrown
 * while creating the socket are reported directly from connect. setListener should run before
 * connect, because events that fire while no listener is set are dropped. Once registerLifecycle
 * attaches it, ON_STOP disconnects, and ON_DESTROY detaches the listeners and forgets the socket.
 */
package com.iflytek.library_common.websocket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.iflytek.library_common.utils.LogFactory
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame

class SWebsocketManager constructor(timeout: Int = 3000) : LifecycleObserver {

    companion object {

        private const val DEFAULT_SOCKET_CONNECT_TIMEOUT = 3000

        private const val DEFAULT_SOCKET_RECONNECT_INTERVAL = 3000

        private const val FRAME_QUEUE_SIZE = 5
    }

    private var mWebSocket: WebSocket? = null

    /**
     * The constructor's timeout, in milliseconds, bounds the connection attempt of each socket
     * this factory creates.
     */
    private val mFactory = WebSocketFactory().setConnectionTimeout(timeout)

    private var mListener: SWebsocketListener? = null

    fun connect(url: String) {
        try {
            mWebSocket = mFactory.createSocket(url)
                .setFrameQueueSize(FRAME_QUEUE_SIZE)
                .setMissingCloseFrameAllowed(false)
                .addListener(MyWebAdapter())
                .connectAsynchronously()
        } catch (e: Exception) {
            mListener?.onConnectError(e.message ?: "connect error")
        }
    }

    fun sendMessage(jsonStr: String?) {
        mWebSocket?.sendText(jsonStr)
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun disconnect() {
        mWebSocket?.disconnect()
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Clearing the listeners first stops the adapter from passing any further callbacks for
        // this socket on to mListener.
        mWebSocket?.clearListeners()
        mWebSocket = null
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun setListener(listener: SWebsocketListener) {
        this.mListener = listener
    }

    inner class MyWebAdapter : WebSocketAdapter() {

        override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
            mListener?.onConnected()
        }

        override fun onConnectError(websocket: WebSocket?, exception: WebSocketException?) {
            LogFactory.i("qqq", "onConnectError===>${exception?.cause?.message}")
            // The listener receives only the name of the library's error code, while the
            // underlying cause message is logged.
            mListener?.onConnectError(exception?.error?.name ?: "connect error")
        }

        override fun onTextMessage(websocket: WebSocket?, text: String?) {
            // A null text becomes an empty string, matching the non-null listener parameter.
            mListener?.onTextMessage(text ?: "")
        }

        override fun onDisconnected(
            websocket: WebSocket?,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            mListener?.onDisconnected()
        }
    }
}

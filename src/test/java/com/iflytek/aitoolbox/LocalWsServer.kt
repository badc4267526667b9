/*
 * A daemon thread accepts a single client on a free loopback port, answers the HTTP upgrade, then
 * reads frames in a loop. Text frames land in received for the test to poll, and reply's answers
 * are written back as they come. close shuts only the listening socket.
 */
package com.iflytek.aitoolbox

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * One-connection websocket server on loopback for tests: queues every text message it receives and
 * lets reply decide what to send back (a text, or null to close the socket).
 */
class LocalWsServer(private val reply: (String) -> List<String?>) : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port; backlog 1.
     */
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    val url = "ws://127.0.0.1:${server.localPort}/"
    val received = LinkedBlockingQueue<String>()

    init {
        // runCatching ends the thread quietly when the socket closes or the client drops.
        thread(isDaemon = true) { runCatching { server.accept().use { serve(DataInputStream(it.getInputStream()), it.getOutputStream()) } } }
    }

    private fun serve(input: DataInputStream, out: OutputStream) {
        var key = ""
        while (true) {
            val line = StringBuilder().apply { while (true) { val c = input.read(); if (c == '\n'.code) break; if (c != '\r'.code) append(c.toChar()) } }.toString()
            // A blank line ends the request headers; carriage returns are dropped while reading.
            if (line.isEmpty()) break
            // The key header is matched case-insensitively.
            if (line.startsWith("Sec-WebSocket-Key:", true)) key = line.substringAfter(':').trim()
        }
        // The accept value is the Base64 of SHA-1 over the key plus the protocol's fixed GUID.
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        while (true) {
            // Only the low four bits, the opcode, are kept.
            val opcode = input.readUnsignedByte() and 0x0F
            var length = (input.readUnsignedByte() and 0x7F).toLong()
            // 126 means a 16-bit length follows, 127 a 64-bit one.
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            // Client frames carry a 4-byte mask; payload byte i is XORed with mask byte i % 4.
            val mask = ByteArray(4).also { input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // A close frame is answered with its own payload, and serving ends.
            if (opcode == 8) return send(out, 8, payload)
            if (opcode != 1) continue
            val text = String(payload)
            received.add(text)
            for (answer in reply(text)) {
                // A null answer sends a close frame with status 1000 (0x03E8).
                if (answer == null) send(out, 8, byteArrayOf(0x03, 0xE8.toByte())) else send(out, 1, answer.toByteArray())
            }
        }
    }

    private fun send(out: OutputStream, opcode: Int, payload: ByteArray) {
        // 0x80 sets FIN; server frames are sent unmasked.
        out.write(0x80 or opcode)
        // A 300-byte payload is written as 126, then 1 and 44 (300 big-endian).
        if (payload.size < 126) out.write(payload.size) else { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xFF) }
        out.write(payload)
        out.flush()
    }

    override fun close() = server.close()
}

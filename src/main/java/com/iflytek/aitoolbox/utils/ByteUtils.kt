package com.iflytek.aitoolbox.utils

/**
 * 16-bit PCM conversions, little-endian as AudioRecord delivers it.
 */
object ByteUtils {

    fun toShorts(bytes: ByteArray): ShortArray {
        val shorts = ShortArray(bytes.size / 2)
        for (i in shorts.indices) {
            shorts[i] = ((bytes[2 * i].toInt() and 0xFF) or (bytes[2 * i + 1].toInt() shl 8)).toShort()
        }
        return shorts
    }

    fun toBytes(shorts: ShortArray): ByteArray {
        val bytes = ByteArray(shorts.size * 2)
        for (i in shorts.indices) {
            bytes[2 * i] = (shorts[i].toInt() and 0xFF).toByte()
            bytes[2 * i + 1] = (shorts[i].toInt() shr 8).toByte()
        }
        return bytes
    }

    /**
     * Samples as doubles, unscaled.
     */
    fun toHardDouble(shorts: ShortArray): DoubleArray {
        return DoubleArray(shorts.size) { shorts[it].toDouble() }
    }

    /**
     * Values clamped into 0..127, one byte each; null gives an empty array.
     */
    fun toSoftBytes(doubles: DoubleArray?): ByteArray {
        if (doubles == null) return ByteArray(0)
        return ByteArray(doubles.size) { doubles[it].coerceIn(0.0, 127.0).toInt().toByte() }
    }
}

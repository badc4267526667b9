/*
 * Converts 16-bit little-endian PCM between bytes and shorts, and between samples, doubles for the
 * FFT and byte-sized magnitudes.
 */
package com.iflytek.library_recorder.utils

/**
 * PCM 数据转换（16 位小端）
 */
object ByteUtils {

    /**
     * 每两个字节（低位在前）合成一个 short；末尾落单的字节被忽略
     */
    fun toShorts(src: ByteArray): ShortArray {
        val count = src.size / 2
        val dest = ShortArray(count)
        for (i in 0 until count) {
            // Only the low byte is masked, so the high byte carries the sign: bytes 0x34, 0xFF
            // give -204.
            dest[i] = ((src[i * 2].toInt() and 0xff) or (src[i * 2 + 1].toInt() shl 8)).toShort()
        }
        return dest
    }

    /**
     * 每个 short 拆成两个字节，低位在前
     */
    fun toBytes(src: ShortArray): ByteArray {
        val dest = ByteArray(src.size * 2)
        for (i in src.indices) {
            dest[i * 2] = (src[i].toInt() and 0xff).toByte()
            // shr keeps the sign and toByte keeps the low 8 bits, so -204 gives 0x34 then 0xFF
            // again.
            dest[i * 2 + 1] = (src[i].toInt() shr 8).toByte()
        }
        return dest
    }

    /**
     * short 样本转 double，供 FFT 使用
     */
    fun toHardDouble(shorts: ShortArray): DoubleArray = DoubleArray(shorts.size) { shorts[it].toDouble() }

    /**
     * FFT 幅值转字节，超出 0..127 的值被截断到边界
     */
    fun toSoftBytes(doubles: DoubleArray): ByteArray =
        ByteArray(doubles.size) { doubles[it].coerceIn(0.0, Byte.MAX_VALUE.toDouble()).toInt().toByte() }
}

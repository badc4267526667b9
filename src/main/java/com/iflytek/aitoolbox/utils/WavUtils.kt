package com.iflytek.aitoolbox.utils

object WavUtils {

    /**
     * 44-byte RIFF/WAVE header for 16-bit PCM. totalAudioLen is the PCM byte count, totalDataLen
     * the RIFF chunk size (PCM bytes + 36).
     */
    fun generateWavHeader(totalAudioLen: Long, totalDataLen: Long, sampleRate: Int, channels: Int): ByteArray {
        val byteRate = sampleRate.toLong() * channels * 2
        val header = ByteArray(44)
        fun put(offset: Int, value: Long, size: Int) {
            for (i in 0 until size) header[offset + i] = ((value shr (8 * i)) and 0xFF).toByte()
        }
        "RIFF".toByteArray().copyInto(header, 0)
        put(4, totalDataLen, 4)
        "WAVEfmt ".toByteArray().copyInto(header, 8)
        put(16, 16, 4)
        put(20, 1, 2)
        put(22, channels.toLong(), 2)
        put(24, sampleRate.toLong(), 4)
        put(28, byteRate, 4)
        put(32, channels * 2L, 2)
        put(34, 16, 2)
        "data".toByteArray().copyInto(header, 36)
        put(40, totalAudioLen, 4)
        return header
    }
}

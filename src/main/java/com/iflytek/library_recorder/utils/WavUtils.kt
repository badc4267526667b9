/*
 * Builds the 44-byte RIFF header placed before 16-bit PCM data: fixed chunk tags are copied in and
 * every number is written little-endian by writeInt and writeShort; the caller supplies both
 * lengths.
 */
package com.iflytek.library_recorder.utils

import android.media.AudioFormat

/**
 * WAV 文件头（16 位 PCM）
 */
object WavUtils {

    private const val BITS_PER_SAMPLE = 16

    /**
     * 生成 44 字节的 WAV 头
     * @param pcmLen PCM 数据长度（data 块大小）
     * @param totalLen RIFF 块大小（pcmLen + 36）
     * @param sampleRate 采样率
     * @param channelConfig 录音声道配置（AudioFormat.CHANNEL_IN_*），立体声为 2 声道，其余为单声道
     */
    fun generateWavHeader(pcmLen: Long, totalLen: Long, sampleRate: Int, channelConfig: Int): ByteArray {
        val channels = if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        // Bytes per sample frame and per second: stereo at 16000 Hz gives 4 and 64000.
        val blockAlign = channels * BITS_PER_SAMPLE / 8
        val byteRate = sampleRate.toLong() * blockAlign
        val header = ByteArray(44)
        "RIFF".toByteArray().copyInto(header, 0)
        writeInt(header, 4, totalLen)
        "WAVE".toByteArray().copyInto(header, 8)
        "fmt ".toByteArray().copyInto(header, 12)
        // A 16-byte fmt chunk with format 1, plain PCM.
        writeInt(header, 16, 16)
        writeShort(header, 20, 1)
        writeShort(header, 22, channels)
        writeInt(header, 24, sampleRate.toLong())
        writeInt(header, 28, byteRate)
        writeShort(header, 32, blockAlign)
        writeShort(header, 34, BITS_PER_SAMPLE)
        "data".toByteArray().copyInto(header, 36)
        writeInt(header, 40, pcmLen)
        return header
    }

    private fun writeInt(dest: ByteArray, offset: Int, value: Long) {
        for (i in 0 until 4) {
            // Low byte first; only the low 32 bits of value are kept, so lengths from 4 GiB up are
            // cut.
            dest[offset + i] = (value shr (8 * i) and 0xff).toByte()
        }
    }

    private fun writeShort(dest: ByteArray, offset: Int, value: Int) {
        dest[offset] = (value and 0xff).toByte()
        dest[offset + 1] = (value shr 8 and 0xff).toByte()
    }
}

// Stands in for the JNI LAME wrapper com.iflytek.lameconverter.LameConverter, using the pure-Java LAME port jump3r.
package com.iflytek.lameconverter

import de.sciss.jump3r.lowlevel.LameEncoder
import java.io.File
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem

/**
 * Encodes 16-bit little-endian PCM (a .pcm file, or a .wav whose 44-byte header is skipped) to MP3.
 */
object LameConverter {
    private var inSampleRate = 16000
    private var inChannels = 1
    private var vbr = false
    private var outSampleRate = 16000
    private var outBitrate = 128
    private var quality = 5

    /**
     * mode 0 is constant bit rate, any other value variable bit rate; outBitrate is in kbps.
     */
    @JvmStatic
    fun init(inSampleRate: Int, inChannels: Int, mode: Int, outSampleRate: Int, outBitrate: Int, quality: Int) {
        this.inSampleRate = inSampleRate
        this.inChannels = inChannels
        this.vbr = mode != 0
        this.outSampleRate = outSampleRate
        this.outBitrate = outBitrate
        this.quality = quality
    }

    @JvmStatic
    fun convertMp3(inPath: String, outPath: String) {
        var pcm = File(inPath).readBytes()
        if (pcm.size >= 44 && String(pcm, 0, 4) == "RIFF" && String(pcm, 8, 4) == "WAVE") {
            pcm = pcm.copyOfRange(44, pcm.size)
        }
        val source = AudioFormat(inSampleRate.toFloat(), 16, inChannels, true, false)
        val props = mapOf<String, Any>(
            LameEncoder.P_BITRATE to outBitrate,
            LameEncoder.P_QUALITY to quality,
            LameEncoder.P_VBR to vbr
        )
        val target = AudioFormat(
            LameEncoder.MPEG1L3, outSampleRate.toFloat(), AudioSystem.NOT_SPECIFIED, inChannels,
            AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED.toFloat(), false, props
        )
        val encoder = LameEncoder(source, target)
        val buffer = ByteArray(encoder.getMP3BufferSize())
        val chunk = encoder.pcmBufferSize
        File(outPath).outputStream().use { out ->
            var offset = 0
            while (offset < pcm.size) {
                val length = minOf(chunk, pcm.size - offset)
                out.write(buffer, 0, encoder.encodeBuffer(pcm, offset, length, buffer))
                offset += length
            }
            out.write(buffer, 0, encoder.encodeFinish(buffer))
        }
        encoder.close()
    }
}

// Stands in for the JNI speex-wb codec com.iflytek.speex.Speex, using the pure-Java JSpeex port (org.xiph.speex).
package com.iflytek.speex

import org.xiph.speex.SpeexDecoder
import org.xiph.speex.SpeexEncoder

/**
 * Speex wideband, 16 kHz mono, one 320-sample frame per call. Quality 8 makes each encoded frame
 * 70 bytes, the buffer the evaluator sends per frame.
 */
class Speex {
    private var encoder: SpeexEncoder? = null
    private var decoder: SpeexDecoder? = null

    fun init() {
        encoder = SpeexEncoder().apply { init(MODE_WIDEBAND, QUALITY, SAMPLE_RATE, 1) }
        decoder = SpeexDecoder().apply { init(MODE_WIDEBAND, SAMPLE_RATE, 1, false) }
    }

    /**
     * Encodes size samples of pcm from offset into out; returns the encoded byte count.
     */
    fun encode(pcm: ShortArray, offset: Int, out: ByteArray, size: Int): Int {
        val codec = checkNotNull(encoder) { "Speex is not initialised" }
        codec.processData(pcm, offset, size)
        return codec.getProcessedData(out, 0)
    }

    /**
     * Decodes size bytes of one encoded frame from offset into pcm; returns the sample count.
     */
    fun decode(encoded: ByteArray, offset: Int, pcm: ShortArray, size: Int): Int {
        val codec = checkNotNull(decoder) { "Speex is not initialised" }
        codec.processData(encoded, offset, size)
        return codec.getProcessedData(pcm, 0)
    }

    fun close() {
        encoder = null
        decoder = null
    }

    companion object {
        const val MODE_WIDEBAND = 1
        const val QUALITY = 8
        const val SAMPLE_RATE = 16000
        const val FRAME_SIZE = 320
    }
}

/*
 * Covers the recorder pieces. EAudioRecorder streams AudioRecord data into a PCM file, wraps it as
 * a WAV, deletes the PCM and reports the WAV through RecordDataListener. WavUtils builds the
 * 44-byte RIFF header, ByteUtils converts between bytes and 16-bit samples, and FFTUtils turns
 * 1024 samples into 512 spectrum values.
 */
package com.iflytek.library_recorder

import android.media.AudioFormat
import android.os.Looper
import com.iflytek.library_recorder.listener.RecordDataListener
import com.iflytek.library_recorder.utils.ByteUtils
import com.iflytek.library_recorder.utils.WavUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class EAudioRecorderTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * WAV header fields are little-endian, so these helpers read a 4- or 2-byte field at a byte
     * offset.
     */
    private fun ByteArray.intAt(offset: Int) = ByteBuffer.wrap(this, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int
    private fun ByteArray.shortAt(offset: Int) = ByteBuffer.wrap(this, offset, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()

    @Test
    fun recordingWritesWavOfAllPcmAndRemovesPcm() {
        // The shadow source fills each read with byte 7 and sleeps 5 ms, so the recording thread
        // produces a bounded amount of data in the 150 ms window.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
        })
        val wav = File(tmp.root, "rec/a.wav")
        val pcm = File(tmp.root, "rec/a.pcm")
        var result: File? = null
        val recorder = EAudioRecorder()
        recorder.setDataListener(object : RecordDataListener {
            override fun recordFile(file: File) {
                result = file
            }
        })
        recorder.startRecord(RecordConfig(recordFilePath = wav.path, pcmFilePath = pcm.path))
        Thread.sleep(150)
        recorder.stopRecord()
        // The main looper is pumped until recordFile arrives or 5 seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(wav, result)
        val bytes = wav.readBytes()
        assertEquals("RIFF", String(bytes, 0, 4))
        // Offset 40 holds the data size, the file length minus the 44-byte header, so every PCM
        // byte reached the WAV; offset 4 holds the file length minus the 8 bytes of RIFF and that
        // size field.
        assertEquals(bytes.size - 44, bytes.intAt(40))
        assertEquals(bytes.size - 8, bytes.intAt(4))
        assertEquals(7.toByte(), bytes.last())
        assertFalse(pcm.exists())
    }

    @Test
    fun wavHeaderDescribes16BitPcm() {
        // The arguments are data length 32000, RIFF size 32036 = 32000 + 36, rate 16000 and mono;
        // the byte rate at offset 28 is 16000 * 1 * 2 = 32000.
        val mono = WavUtils.generateWavHeader(32000, 32036, 16000, AudioFormat.CHANNEL_IN_MONO)
        assertEquals(44, mono.size)
        assertEquals("WAVEfmt ", String(mono, 8, 8))
        // Offset 20 is format 1 (PCM), 22 the channel count and 34 the bits per sample.
        assertEquals(1, mono.shortAt(20))
        assertEquals(1, mono.shortAt(22))
        assertEquals(16000, mono.intAt(24))
        assertEquals(32000, mono.intAt(28))
        assertEquals(16, mono.shortAt(34))
        assertEquals("data", String(mono, 36, 4))
        assertEquals(32000, mono.intAt(40))

        val stereo = WavUtils.generateWavHeader(0, 36, 44100, AudioFormat.CHANNEL_IN_STEREO)
        // Stereo doubles the frame: byte rate 44100 * 2 * 2 = 176400 and block align 2 * 2 = 4.
        assertEquals(2, stereo.shortAt(22))
        assertEquals(44100 * 4, stereo.intAt(28))
        assertEquals(4, stereo.shortAt(32))
    }

    @Test
    fun bytesAndShortsConvertLittleEndian() {
        // Pairs are read low byte first: 34 12 gives 0x1234, FF FF gives -1 and 00 80 gives
        // -32768; the seventh byte has no partner and is dropped, so converting back yields the
        // first six bytes.
        val bytes = byteArrayOf(0x34, 0x12, 0xFF.toByte(), 0xFF.toByte(), 0x00, 0x80.toByte(), 0x55)
        val shorts = ByteUtils.toShorts(bytes)
        assertArrayEquals(shortArrayOf(0x1234, -1, Short.MIN_VALUE), shorts)
        assertArrayEquals(bytes.copyOf(6), ByteUtils.toBytes(shorts))
    }

    @Test
    fun fftFindsTheToneBinAndSkipsShortInput() {
        // 1023 samples yield null, while 1024 yield a spectrum.
        assertEquals(null, com.iflytek.library_recorder.fft.FFTUtils.generateFFTData(ShortArray(1023)))
        // A tone of 64 cycles over 1024 samples lands in bin 64.
        val tone = ShortArray(1024) { (100 * Math.sin(2 * Math.PI * 64 * it / 1024)).toInt().toShort() }
        val spectrum = com.iflytek.library_recorder.fft.FFTUtils.generateFFTData(tone)
        assertNotNull(spectrum)
        assertEquals(512, spectrum!!.size)
        assertEquals(64, spectrum.indices.maxByOrNull { spectrum[it] })
    }
}

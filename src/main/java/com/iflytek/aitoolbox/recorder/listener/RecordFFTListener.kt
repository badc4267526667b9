/*
 * Single callback that delivers FFT data as a byte array.
 */
package com.iflytek.aitoolbox.recorder.listener

//录入设备fft变化
interface RecordFFTListener {
    fun fftData(data: ByteArray)
}

/*
 * Single-method callback receiving a byte array through fftData.
 */
package com.iflytek.library_recorder.listener

interface RecordFFTListener {
    fun fftData(data: ByteArray)
}

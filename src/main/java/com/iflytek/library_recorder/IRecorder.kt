/*
 * Defines what a recorder offers: start recording with a RecordConfig, stop, cancel or release it,
 * and register listeners for state changes, recorded data, sound and FFT results.
 */
package com.iflytek.library_recorder

import com.iflytek.library_recorder.listener.RecordDataListener
import com.iflytek.library_recorder.listener.RecordFFTListener
import com.iflytek.library_recorder.listener.RecordSoundListener
import com.iflytek.library_recorder.listener.RecordStateListener

interface IRecorder {
    fun startRecord(config: RecordConfig)

    fun stopRecord()

    fun cancel()

    fun releaseRecorder()

    fun setStateListener(stateListener: RecordStateListener)

    fun setDataListener(dataListener: RecordDataListener)

    fun setSoundListener(soundListener: RecordSoundListener)

    fun setFftListener(fftListener: RecordFFTListener)
}

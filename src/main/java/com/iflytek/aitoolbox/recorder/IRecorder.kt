/*
 * Declares the recorder contract: start with a RecordConfig, end by stopRecord or cancel, release
 * when done, and register listeners for data, FFT, sound level and state.
 */
package com.iflytek.aitoolbox.recorder

import com.iflytek.aitoolbox.recorder.listener.RecordDataListener
import com.iflytek.aitoolbox.recorder.listener.RecordFFTListener
import com.iflytek.aitoolbox.recorder.listener.RecordSoundListener
import com.iflytek.aitoolbox.recorder.listener.RecordStateListener

interface IRecorder {
    fun startRecord(config: RecordConfig)
    fun stopRecord()
    fun releaseRecorder()
    fun cancel()
    fun setDataListener(dataListener: RecordDataListener)
    fun setFftListener(fftListener: RecordFFTListener)
    fun setSoundListener(soundListener: RecordSoundListener)
    fun setStateListener(stateListener: RecordStateListener)
}

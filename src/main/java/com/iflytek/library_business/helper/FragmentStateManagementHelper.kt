/*
 * Shares audio-playback and recording state through a ViewModel as three LiveData streams. Each
 * method writes both the combined currentStatus and its own audio or record stream, so observers
 * can watch all activity or just one kind. Audio codes sit in 1–5 and record codes in 100–102, so
 * a currentStatus observer can tell the two apart by value.
 */
package com.iflytek.library_business.helper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FragmentStateManagementHelper : ViewModel() {
    companion object{
        const val BUS_STATUS_DEFAULT = 1
        const val BUS_STATUS_AUDIO_PLAYING = 2
        const val BUS_STATUS_AUDIO_PAUSED = 3
        const val BUS_STATUS_AUDIO_BUFFERING = 4
        const val BUS_STATUS_AUDIO_STOP = 5
        const val BUS_STATUS_RECORD_RECORDING = 100
        const val BUS_STATUS_RECORD_EVALUATING = 101
        const val BUS_STATUS_RECORD_STOP = 102
    }
    /**
     * Stays null until the first method call. The stop methods put it back to BUS_STATUS_DEFAULT,
     * while the matching sub-stream gets its own STOP code.
     */
    val currentStatus = MutableLiveData<Int>()
    val currentAudioStatus = MutableLiveData<Int>()
    val currentRecordStatus = MutableLiveData<Int>()

    /**
     * 播放音频
     */
    fun audioPlaying() {
        // Assigning LiveData.value must happen on the main thread, so every method here has to be
        // called from it.
        currentStatus.value = BUS_STATUS_AUDIO_PLAYING
        currentAudioStatus.value = BUS_STATUS_AUDIO_PLAYING
    }

    /**
     * 暂停播放
     */
    fun audioPaused() {
        currentStatus.value = BUS_STATUS_AUDIO_PAUSED
        currentAudioStatus.value = BUS_STATUS_AUDIO_PAUSED
    }

    /**
     * 音频缓冲中
     */
    fun audioBuffering() {
        currentStatus.value = BUS_STATUS_AUDIO_BUFFERING
        currentAudioStatus.value = BUS_STATUS_AUDIO_BUFFERING
    }

    /**
     * 音频播放结束，手动执行stop,重置
     */
    fun audioStop() {
        currentStatus.value = BUS_STATUS_DEFAULT
        currentAudioStatus.value = BUS_STATUS_AUDIO_STOP
    }

    /**
     * 录音采集中
     */
    fun recording() {
        currentStatus.value = BUS_STATUS_RECORD_RECORDING
        currentRecordStatus.value = BUS_STATUS_RECORD_RECORDING
    }

    /**
     * 录音打分中
     */
    fun recordEvaluating() {
        currentStatus.value = BUS_STATUS_RECORD_EVALUATING
        currentRecordStatus.value = BUS_STATUS_RECORD_EVALUATING
    }

    /**
     * 打分结束，手动执行stop,重置
     */
    fun recordStop() {
        currentStatus.value = BUS_STATUS_DEFAULT
        currentRecordStatus.value = BUS_STATUS_RECORD_STOP
    }
}

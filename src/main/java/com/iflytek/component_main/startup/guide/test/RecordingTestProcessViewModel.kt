/*
 * Runs a guide screen's recording test: it plays a sample clip, records the user's voice, plays
 * that recording back and exposes the button states as LiveData for the view to observe. One
 * lazily built player serves both the sample and the recording, so each play call stops the
 * current playback first and sets both button states together. The recorder reports errors and
 * volume back to this view model, which is its listener. The host must call onStop to stop
 * playback and cancel recording, and onDestroy to release the player.
 */
package com.iflytek.component_main.startup.guide.test

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.iflytek.component_main.R
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_common.env.AppEnv
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.toast
import com.iflytek.library_recorder.EAudioRecorder
import com.iflytek.library_recorder.RecordConfig
import com.iflytek.library_recorder.listener.RecordDataListener
import com.iflytek.library_recorder.listener.RecordSoundListener
import com.iflytek.library_recorder.listener.RecordStateListener

class RecordingTestProcessViewModel : ViewModel(), RecordDataListener,
    RecordStateListener, RecordSoundListener {

    /**
     * The sample and the recording share this player, and its finish callback cannot tell which
     * one ended, so it sets both buttons back to STOP.
     */
    private val audioPlayer: EAudioUserManager by lazy {
        EAudioUserManager().apply {
            setOnPlayerEventListener(object : OnPlayerEventListener() {
                override fun onPlayFinished() {
                    audioBtnStatus.value = AudioButtonStatus.STOP
                    recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP
                }
            })
        }
    }
    /**
     * The view model registers itself for all three callbacks, so errors arrive in onRecordError
     * and volume arrives in soundSize.
     */
    private val mRecorder: EAudioRecorder by lazy {
        EAudioRecorder().apply {
            setDataListener(this@RecordingTestProcessViewModel)
            setStateListener(this@RecordingTestProcessViewModel)
            setSoundListener(this@RecordingTestProcessViewModel)
        }
    }
    /**
     * The recorder gets both paths, but startRecordPlay later reads only this wav path.
     */
    private var mRecordPath: String = BasePathUtils().CACHE_BASE_PATH + "/guide/test_record.wav"
    private var mTempPcmPath: String = BasePathUtils().CACHE_BASE_PATH + "/guide/test_record.pcm"

    val audioBtnStatus = MutableLiveData(AudioButtonStatus.STOP)
    val recordPlayBtnStatus = MutableLiveData(RecordPlayButtonStatus.STOP)
    val recordPlayBtnVisible = MutableLiveData<Boolean>()
    val soundSizeStatus = MutableLiveData<Int>()

    init {
        if (AppEnv.current() == AppEnv.PRODUCT) {
        }
    }

    private val exampleMp3 =
        "https://audio-assets.example/audios/HowAreYou.mp3"

    fun playAudio() {
        // Stopping first makes the sample start from the beginning instead of overlapping a clip
        // that is still playing.
        stopPlay()
        audioBtnStatus.value = AudioButtonStatus.PLAYING
        recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP
        audioPlayer.play(AudioItem("1", Uri.parse(exampleMp3), 2))
    }

    fun resumeAudio() {
        audioBtnStatus.value = AudioButtonStatus.PLAYING
        recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP

        audioPlayer.resume()
    }

    fun pauseAudio() {
        audioBtnStatus.value = AudioButtonStatus.PAUSE
        recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP

        audioPlayer.pause()
    }

    fun startRecord() {
        // Playback is halted and both buttons are reset before recording, so no playing state is
        // shown while the microphone is in use.
        audioPlayer.stop(true)
        audioBtnStatus.value = AudioButtonStatus.STOP
        recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP

        val config = RecordConfig(
            recordFilePath = mRecordPath,
            pcmFilePath = mTempPcmPath
        )
        mRecorder.startRecord(config)
    }

    fun stopRecord() {
        mRecorder.stopRecord()
        // Once shown, the playback button stays visible after later recordings, because nothing
        // here sets this value to false.
        recordPlayBtnVisible.value = true
    }

    fun startRecordPlay() {
        stopPlay()
        audioBtnStatus.value = AudioButtonStatus.STOP
        recordPlayBtnStatus.value = RecordPlayButtonStatus.ANIMATING
        audioPlayer.play(AudioItem("1", Uri.parse(mRecordPath), 2))
    }

    fun stopRecordPlay() {
        recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP
        audioPlayer.stop(true)
    }

    private fun stopPlay() {
        audioPlayer.stop(true)
    }

    private fun stopAll() {
        audioBtnStatus.value = AudioButtonStatus.STOP
        recordPlayBtnStatus.value = RecordPlayButtonStatus.STOP
    }

    /**
     * Cancels an unfinished recording and resets the recorder, but keeps the player until
     * onDestroy.
     */
    fun onStop() {
        stopPlay()
        mRecorder.cancel()
        mRecorder.reset()
    }

    fun onDestroy() {
        audioPlayer.release()
    }

    /**
     * 录音错误回调
     *
     * @param error 错误描述
     */
    override fun onRecordError(error: String) {
        stopAll()
        toast(R.string.main_guide_record_error)
    }

    /**
     * 音量大小
     */
    override fun soundSize(soundSize: Double) {
        // postValue can be called from any thread, unlike the value setter used elsewhere, and
        // toInt drops the fraction, so 42.9 becomes 42.
        soundSizeStatus.postValue(soundSize.toInt())
    }
}

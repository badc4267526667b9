/*
 * Plays a queue of AudioMetadata items through an EAudioUserManager and exposes progress, status,
 * speed label and chapter title as LiveData. Call init first: it creates the player, attaches
 * audioListener and fills the queue, and until then every player call does nothing. User actions
 * move currentPlaybackIndex and start tracks through startPlayInternal. The player's callbacks
 * then write the status back, which playOrPause reads to choose its next action.
 */
package com.iflytek.library_business.card.gallery

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toast

class AudioViewModel : ViewModel() {
    enum class PlaybackStatus {
        Playing, Pause, Stop, Init
    }

    private var currentSpeedRateIndex = 0
    private val speedRateList = listOf(
            1.0 to "x1.0",
            1.25 to "x1.25",
            1.5 to "x1.5",
            0.5 to "x0.5",
            0.75 to "x0.75"
    )
    private var audioPlayer: EAudioUserManager? = null
    private val playbackQueue = mutableListOf<AudioMetadata>()
    /**
     * This is the position of the current item in playbackQueue, kept from 0 to size minus 1 by
     * playbackPrevious and playbackNext.
     */
    private var currentPlaybackIndex = 0

    private val _progress = MutableLiveData(0L to 0L)// (current,duration)
    val progress: LiveData<Pair<Long, Long>> get() = _progress

    private val _playbackStatus = MutableLiveData(PlaybackStatus.Init)
    val playbackStatus: LiveData<PlaybackStatus> get() = _playbackStatus

    private val _speedRate = MutableLiveData(speedRateList[currentSpeedRateIndex].second)
    val speedRate: LiveData<String> get() = _speedRate

    private val _audioTitle = MutableLiveData("")
    val audioTitle: LiveData<String> get() = _audioTitle

    /**
     * 0.5 ,0.75, 1, 1.25, 1.5
     */
    fun setSpeedRate() {
        // Cycles through the list in its stored order and wraps to the start: from index 4 (x0.75)
        // it goes to 5, which equals the size, so it resets to 0 (x1.0).
        currentSpeedRateIndex++
        if (currentSpeedRateIndex >= speedRateList.size) {
            currentSpeedRateIndex = 0
        }
        _speedRate.value = speedRateList[currentSpeedRateIndex].second
        // The label and the multiplier passed to derailleur come from the same pair, so the
        // display matches the player.
        audioPlayer?.derailleur(false, speedRateList[currentSpeedRateIndex].first.toFloat())
    }

    fun init(context: Context, audioList: List<AudioMetadata>) {
        audioPlayer = EAudioUserManager(context)
        audioPlayer?.setOnPlayerEventListener(audioListener)
        playbackQueue.clear()
        playbackQueue.addAll(audioList)
    }

    fun playOrPause() {
        if (playbackQueue.isEmpty()) {
            toast(R.string.bus_audio_error)
            return
        }
        // Only audioListener callbacks change the status, so the first tap still sees Init and
        // starts the current item.
        when (playbackStatus.value) {
            PlaybackStatus.Playing -> playbackPause()
            PlaybackStatus.Pause -> playbackResume()
            // Once the whole queue has finished, playback restarts from the first item.
            PlaybackStatus.Stop -> resetPlay()
            PlaybackStatus.Init -> startPlay()
            else -> {
                // ignore
            }
        }
    }

    fun playbackPause() {
        audioPlayer?.pause()
    }

    fun playbackResume() {
        audioPlayer?.resume()
    }

    fun playbackRelease() {
        audioPlayer?.release()
    }

    fun setPlaybackProgress(progress: Long) {
        audioPlayer?.seekTo(progress)
    }

    fun playbackPrevious(): Boolean {
        // From index 0 this goes to -1, is put back to 0 and returns false without starting
        // anything.
        currentPlaybackIndex--
        return if (currentPlaybackIndex < 0) {
            currentPlaybackIndex = 0
            false
        } else {
            startPlayInternal()
            true
        }
    }

    fun playbackNext(): Boolean {
        currentPlaybackIndex++
        return if (currentPlaybackIndex >= playbackQueue.size) {
            // Undoes the increment so the index stays on the last item, and the caller learns from
            // false that the queue is used up.
            currentPlaybackIndex--
            false
        } else {
            startPlayInternal()
            true
        }
    }

    fun nextCanPlay() = (currentPlaybackIndex + 1) < playbackQueue.size

    private fun startPlay() {
        startPlayInternal()
    }

    private fun resetPlay() {
        currentPlaybackIndex = 0
        startPlayInternal()
    }

    private fun startPlayInternal(progress: Long = 0) {
        // getOrNull skips an empty queue or an out-of-range index, and the title is still set when
        // there is no player.
        playbackQueue.getOrNull(currentPlaybackIndex)?.let {
            audioPlayer?.let { manager ->
                manager.play(AudioItem(it.fileName, it.uri, 2))
                // The seek happens after play, so a nonzero progress starts mid-track.
                manager.seekTo(progress)
            }
            _audioTitle.value = it.chapter
        }
    }

    fun initAudioTitle() {
        playbackQueue.getOrNull(currentPlaybackIndex)?.let {
            _audioTitle.value = it.chapter
        }
    }

    fun previousCanPlay() = currentPlaybackIndex != 0

    private val audioListener = object : OnPlayerEventListener() {
        override fun onPlayFinished() {
            // Progress and title are cleared first, and playbackNext sets the new title if a next
            // item exists.
            _progress.value = 0L to 0L
            _audioTitle.value = ""
            if (!playbackNext()) {
                // 全部播放完了，重置状态
                _playbackStatus.value = PlaybackStatus.Stop
                audioPlayer?.stop(true)
                _audioTitle.value = ""
            }
        }

        override fun onPlayerPause() {
            _playbackStatus.value = PlaybackStatus.Pause
        }

        override fun onPlayerResume() {
            _playbackStatus.value = PlaybackStatus.Playing
        }

        override fun onPlayerReady() {
            _playbackStatus.value = PlaybackStatus.Playing
        }

        override fun onPlayerStop() {
            _playbackStatus.value = PlaybackStatus.Stop
        }

        override fun onCurrentDuration(duration: Long) {
            // The callback's value is stored as the current position, paired with the player's
            // total duration, or 0 when there is no player.
            _progress.value = duration to (audioPlayer?.duration() ?: 0L)
        }

        override fun onError(errorMsg: String) {
            _playbackStatus.value = PlaybackStatus.Stop
            toast(R.string.bus_audio_error)
            debugToast(errorMsg)
        }
    }
}

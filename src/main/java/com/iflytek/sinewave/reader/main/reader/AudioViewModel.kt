/*
 * Runs audiobook playback for the current book. init loads a queue of chapter audio items from the
 * book's profile file on disk. The player listener turns player events into LiveData for progress,
 * status and title, and the speed label is also LiveData. playOrPause picks its action from the
 * current status. currentPlaybackIndex is the shared cursor into the queue: the next and previous
 * calls move it, and startPlayInternal plays the entry it points to. init must run first, because
 * audioPlayer stays null until then and every call on it is skipped.
 */
package com.iflytek.sinewave.reader.main.reader

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.AudioProgressEntity
import com.iflytek.sinewave.reader.EpubProfileEntity
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.main.ReaderRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioViewModel : ViewModel() {

    private val repository: ReaderRepository by lazy {
        ReaderRepository.getInstance()
    }

    /**
     * Index into speedRateList. It starts at 0, so the first label shown is "x1.0".
     */
    private var currentSpeedRateIndex = 0

    // 播放速度
    private val speedRateList = listOf(
        Pair(1.0, "x1.0"),
        Pair(1.25, "x1.25"),
        Pair(1.5, "x1.5"),
        Pair(0.5, "x0.5"),
        Pair(0.75, "x0.75")
    )

    /**
     * Steps through the list and wraps around. For example, from index 4 ("x0.75") it moves to 5,
     * which equals the size, so it resets to 0 ("x1.0"). After "x1.5" the next speed is "x0.5".
     */
    fun setSpeedRate() {
        currentSpeedRateIndex += 1

        if (currentSpeedRateIndex >= speedRateList.size) {
            currentSpeedRateIndex = 0
        }

        _speedRate.value = speedRateList[currentSpeedRateIndex].second

        audioPlayer?.derailleur(false, speedRateList[currentSpeedRateIndex].first.toFloat())

    }

    private suspend fun getAudioProgress(): KResult<AudioProgressEntity> {
        return repository.fetchAudioSeconds(SharedPreferenceStorage.currentBookId)
    }

    /**
     * Reports the given seconds against the chapter at currentPlaybackIndex. If that index is
     * outside the queue, an empty file name is sent.
     */
    private suspend fun postAudioSeconds(seconds: Int) {
        repository.postAudioSeconds(SharedPreferenceStorage.currentBookId, playbackQueue.getOrNull(currentPlaybackIndex)?.fileName ?: "", seconds)
    }

    private var audioPlayer: EAudioUserManager? = null

    private var currentPlaybackIndex = 0
    private val playbackQueue = mutableListOf<AudioMetadata>()

    private val _progress = MutableLiveData(Pair(0L, 0L))
    val progress: LiveData<Pair<Long, Long>> = _progress

    private val _playbackStatus = MutableLiveData(PlaybackStatus.Init)
    val playbackStatus: LiveData<PlaybackStatus> = _playbackStatus

    /**
     * Works only because speedRateList and currentSpeedRateIndex are declared above, since
     * property initializers run from top to bottom.
     */
    private val _speedRate = MutableLiveData(speedRateList[currentSpeedRateIndex].second)
    val speedRate: LiveData<String> = _speedRate

    private val _audioTitle = MutableLiveData("")
    val audioTitle: LiveData<String> = _audioTitle

    // 预加载
    fun init(context: Context) {
        audioPlayer = EAudioUserManager(context).apply {
            setOnPlayerEventListener(audioListener)
        }

        // Drops any queue left by an earlier init before the new one loads in the background.
        playbackQueue.clear()

        viewModelScope.launch(Dispatchers.IO) {
            val currentBookCode = SharedPreferenceStorage.currentBookCode

            // When there is no book code or no readable profile, the queue stays empty, and
            // playOrPause then shows the no-audio toast.
            if (currentBookCode.isNullOrBlank()) {
                return@launch
            }

            val fileProfilePath = ReaderPathUtils.profile(currentBookCode)

            val fileProfile = File(fileProfilePath)

            if (!fileProfile.ableToGet()) {
                return@launch
            }

            val content = fileProfile.readText()

            val profileEntity = content.parseJson(EpubProfileEntity::class.java)

            // Each audio entry in the profile becomes a queue item: its chapter title, a URI built
            // from the book code and file name, and the bare file name.
            val items = profileEntity.audio.map {
                AudioMetadata(
                    it.chapter, Uri.parse(ReaderPathUtils.audio(currentBookCode, it.file)),
                    it.file
                )
            }

            // The queue is changed on the main thread, where the playback methods read it.
            withContext(Dispatchers.Main) {
                playbackQueue.addAll(items)
            }
        }
    }

    private val audioListener = object : OnPlayerEventListener() {
        override fun onPlayFinished() {
            // Progress and title are cleared first. If there is no next chapter, the status
            // becomes Stop and the player is stopped.
            _progress.value = (Pair(0L, 0L))
            _audioTitle.value = ""

            if (!playbackNext()) {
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
            // The pair is (current position, total duration). The total is 0 when there is no
            // player.
            _progress.value = Pair(duration, audioPlayer?.duration() ?: 0L)
        }

        override fun onError(errorMsg: String) {
            // Setting Stop means the next playOrPause restarts from the first chapter through
            // resetPlay.
            _playbackStatus.value = PlaybackStatus.Stop
            toast(R.string.bus_audio_error)
            debugToast(errorMsg)
        }
    }

    fun playOrPause() {
        if (playbackQueue.isEmpty()) {
            toast(R.string.reader_book_no_audio_file)
            return
        }

        // Init holds only until the first player event, so only the first press restores the saved
        // progress. After a stop or an error, playback restarts from chapter 0.
        when (_playbackStatus.value) {
            PlaybackStatus.Playing -> playbackPause()

            PlaybackStatus.Pause -> playbackResume()

            PlaybackStatus.Stop -> {
                resetPlay()
            }

            PlaybackStatus.Init -> {
                startPlay()
            }

            else -> { }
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

    fun setPlaybackProgress(progress: Long){
        audioPlayer?.seekTo(progress)
    }

    /**
     * On the first chapter the index drops to -1. It is clamped back to 0 and the call returns
     * false without replaying.
     */
    fun playbackPrevious(): Boolean {
        currentPlaybackIndex -= 1

        if (currentPlaybackIndex < 0) {
            currentPlaybackIndex = 0
            return false
        }

        startPlayInternal()
        return true
    }

    /**
     * On the last chapter, for example with size 3 and index 2, the index becomes 3, which is at
     * least 3, so it goes back to 2 and the call returns false.
     */
    fun playbackNext(): Boolean {
        currentPlaybackIndex += 1

        if (currentPlaybackIndex >= playbackQueue.size) {
            currentPlaybackIndex -= 1
            return false
        }

        startPlayInternal()
        return true
    }

    /**
     * Fetches the saved progress and selects the first queue item whose URI path contains the
     * returned file name, using that item's offset. On failure or no match, it plays the current
     * index from 0.
     */
    private fun startPlay() {
        viewModelScope.launch {
            val result = getAudioProgress()

            var time = 0

            if (result is KResult.Success) {
                val audioProgressEntity = result.data

                for (i in playbackQueue.indices) {
                    if (playbackQueue[i].uri.path != null && playbackQueue[i].uri.path!!.contains(audioProgressEntity.file_name)) {
                        currentPlaybackIndex = i
                        time = audioProgressEntity.time_offset
                        break
                    }
                }
            }

            startPlayInternal(time.toLong())
        }
    }

    private fun resetPlay() {
        currentPlaybackIndex = 0
        startPlayInternal()
    }

    /**
     * Does nothing when the index is outside the queue. It seeks right after play so playback
     * starts at the given offset. The title is set even if audioPlayer is null.
     */
    private fun startPlayInternal(progress: Long = 0) {
        playbackQueue.getOrNull(currentPlaybackIndex)?.let { data ->
            audioPlayer?.also {
                it.play(AudioItem(data.chapter, data.uri, 2))
                it.seekTo(progress)
            }
            _audioTitle.value = data.chapter
        }
    }

    override fun onCleared() {
        saveInfo()
    }

    private fun saveInfo() {
        // Uses the application-wide scope because viewModelScope is already cancelled when
        // onCleared runs, so a post launched there would not complete.
        BaseApplication.mainScope.launch {
            if (playbackQueue.isNotEmpty()) {
                // The player position is truncated to Int before it is posted.
                val time: Long = audioPlayer?.currentDuration() ?: 0L
                postAudioSeconds(time.toInt())
            }
        }
    }

    enum class PlaybackStatus {
        Playing,
        Pause,
        Stop,
        Init
    }
}

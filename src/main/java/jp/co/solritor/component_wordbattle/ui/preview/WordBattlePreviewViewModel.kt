/*
 * Backs a word battle preview screen. It parses a local resource JSON for a resource code into
 * select models and a round time, fetches the user's power count, starts a new challenge, and
 * toggles audio playback. The JSON load and the power fetch each publish through their own
 * MultiUiState flow, which starts in Loading. Player callbacks registered in init drive the audio
 * status. audioClick reads that status, with currentAudioUrl, to choose between pause, resume and
 * a fresh play. onCleared stops and releases the player.
 */
package jp.co.solritor.component_wordbattle.ui.preview

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast
import jp.co.solritor.component_wordbattle.api.WordBattlePracticeModel
import jp.co.solritor.component_wordbattle.api.WordBattleResourceJsonEntity
import jp.co.solritor.component_wordbattle.api.WordBattleSelectModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticeViewModel
import jp.co.solritor.elst_wordbattle.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class WordBattlePreviewViewModel: EventViewModel() {
    /**
     * The init block sets a listener on this player, so the lazy instance is created during
     * construction.
     */
    private val audioPlayer by lazy { EAudioUserManager() }
    private val resourceParser by lazy { ResourceFileParser() }
    private val repository = WordBattleCommonRepository.getInstance()

    private var _uiState = MutableStateFlow<MultiUiState<WordBattlePracticeModel>>(MultiUiState.Loading())
    val uiState = _uiState.asStateFlow()

    private var _powerUIState = MutableStateFlow<MultiUiState<Int>>(MultiUiState.Loading())
    val powerUIState = _powerUIState.asStateFlow()

    // Audio play status: 1 = stopped, 2 = playing, 3 = paused
    private var _audioPlayStatus = MutableStateFlow(1)
    val audioPlayStatus = _audioPlayStatus.asStateFlow()
    /**
     * Starts empty, and audioClick ignores empty URLs, so the first real click always takes the
     * new-URL branch.
     */
    private var currentAudioUrl: String = ""

    /**
     * Compose snapshot list read by the UI; each successful parse replaces its whole content.
     */
    val selectModels = mutableStateListOf<WordBattleSelectModel>()

    init {
        // Stop and finish both reset the status to 1, so a later click on the same URL plays it
        // again instead of resuming.
        audioPlayer.setOnPlayerEventListener(object : OnPlayerEventListener() {
            override fun onPlayerReady() {
                super.onPlayerReady()
                _audioPlayStatus.value = 2
            }

            override fun onPlayerStop() {
                super.onPlayerStop()
                _audioPlayStatus.value = 1
            }

            override fun onPlayerPause() {
                super.onPlayerPause()
                _audioPlayStatus.value = 3
            }

            override fun onPlayerResume() {
                super.onPlayerResume()
                _audioPlayStatus.value = 2
            }

            override fun onPlayFinished() {
                super.onPlayFinished()
                _audioPlayStatus.value = 1
            }
        })
    }

    fun getWordBattlePreviewInfo(resourceCode: String) {
        viewModelScope.launch {
            val resBasePath = WbPathUtils.wordBattleResPath(resourceCode)
            val jsonFile = File(WbPathUtils.wordBattleResJsonPath(resourceCode))

            val result = resourceParser.resourceParse(
                jsonFile,
                WordBattleResourceJsonEntity::class.java
            )

            val resData = result.data
            // On an invalid or null parse only the Error state is set, and selectModels keeps its
            // previous content.
            if (!result.valid || resData == null) {
                _uiState.value = MultiUiState.Error("Data Error.")
                return@launch
            }

            val dataList = WordBattlePracticeViewModel.transform2SelectModel(
                resBasePath,
                resData.items
            )

            // Clearing first keeps repeated calls from duplicating entries, and filling the list
            // before Success means the UI sees the models when it reacts to Success.
            selectModels.clear()
            selectModels.addAll(dataList)

            _uiState.value = MultiUiState.Success(
                WordBattlePracticeModel(
                resData.second_round_time.orZero()
            )
            )
        }
    }

    fun getWordBattlePower() {
        viewModelScope.launch {
            val result = repository.fetchWordBattleMyPowerCount()
            result.success {
                // A missing power value is reported as 0 rather than as an error.
                _powerUIState.value = MultiUiState.Success(it.power.orZero())
            }
            result.fail {
                _powerUIState.value = MultiUiState.Error(it.errorMsg)
            }
        }
    }

    fun startNewChallenge(successAction: (String) -> Unit) {
        viewModelScope.launch {
            val result = repository.fetchWordBattleStartChallenge()
            result.success {
                // A null battle_code reaches the callback as an empty string; on failure only a
                // toast is shown and the callback is not called.
                successAction.invoke(it.battle_code ?: "")
            }
            result.fail {
                toast(R.string.bus_checknet_retry)
            }
        }
    }

    fun audioClick(audioUrl: String) {
        if (audioUrl.isEmpty()) return

        // Same URL: status 2 pauses, 3 resumes, and 1 (stopped or finished) starts playback again
        // from a new AudioItem.
        if (audioUrl == currentAudioUrl) {
            when (audioPlayStatus.value) {
                2 -> {
                    audioPlayer.pause()
                }
                3 -> {
                    audioPlayer.resume()
                }
                else -> {
                    playAudio(audioUrl)
                }
            }
        } else {
            // The URL is recorded before playing, so the next click on it is compared against the
            // status this playback produces.
            resetAudioPlayer()
            currentAudioUrl = audioUrl
            playAudio(audioUrl)
        }
    }

    private fun playAudio(audioUrl: String) {
        val audioItem = AudioItem(audioUrl, Uri.parse(audioUrl), 2)
        audioPlayer.play(audioItem)
    }

    private fun resetAudioPlayer() {
        // Stops the player only when isPlaying reports true.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stop comes before release so playback ends before the player's resources are freed.
        audioPlayer.stop()
        audioPlayer.release()
    }
}

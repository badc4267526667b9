/*
 * Drives the word battle result screen. It submits a challenge outcome and publishes the returned
 * counts as UI state. It also fetches the next challenge resource and downloads it before opening
 * the preview screen, and it opens the share screen with the current result.
 * submitWordBattleChallengeResult is the only writer of uiState, and sharedEvent reads it, so
 * sharing does nothing until a submit has succeeded.
 */
package jp.co.solritor.component_wordbattle.ui.result

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope

import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toast

import jp.co.solritor.component_wordbattle.api.WordBattleResourceModel
import jp.co.solritor.component_wordbattle.api.WordBattleResultModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.common.WordBattleResourceDownloadTask
import jp.co.solritor.component_wordbattle.ui.preview.WordBattlePreviewPage
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharePage
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharedType
import jp.co.solritor.elst_wordbattle.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WordBattleResultViewModel : EventViewModel() {

    private val repository = WordBattleCommonRepository.getInstance()

    /**
     * Starts as Loading, so the screen shows progress until the submit call replaces it with
     * Success or Error.
     */
    private val _uiState = MutableStateFlow<MultiUiState<WordBattleResultModel>>(value = MultiUiState.Loading())
    val uiState: StateFlow<MultiUiState<WordBattleResultModel>> = _uiState.asStateFlow()

    /**
     * isPassed defaults to 1 and is passed unchanged to the repository. Missing counts in a
     * successful response become zero through orZero, so the screen shows 0 rather than failing.
     */
    fun submitWordBattleChallengeResult(battleCode: String, resourceId: Int, isPassed: Int = 1) {
        viewModelScope.launch {
            repository.submitWordBattleChallengeResult(battleCode, resourceId, isPassed = isPassed).apply {
                success {
                    _uiState.value = MultiUiState.Success(
                        WordBattleResultModel(
                            studyWordCount = it.study_word_count.orZero(),
                            todayWinCount = it.today_win_count.orZero(),
                        )
                    )
                    // The sound plays only on a successful submit, after the new state has been
                    // published.
                    FeedbackSoundPlayer.playSound(ringName = "ringtone_wb_success")
                }
                fail {
                    _uiState.value = MultiUiState.Error(it.errorMsg)
                }
            }
        }
    }

    /**
     * Missing response fields fall back to zero or an empty string, so a resource with no zip URL
     * is still handed to the download task. On failure only a retry toast is shown and uiState is
     * left unchanged.
     */
    fun fetchWordBattleChallengeResource(activity: AppCompatActivity) {
        viewModelScope.launch {
            repository.fetchWordBattleChallengeResource().apply {
                success {
                    startDownloadResource(
                        activity,
                        WordBattleResourceModel(
                            resourceId = it.resource_id.orZero(),
                            resourceTitle = it.resource_title.orEmpty(),
                            resourceCode = it.resource_code.orEmpty(),
                            resourceVersion = it.version.orZero(),
                            resourceUrl = it.zip_file_url.orEmpty(),
                        )
                    )
                }
                fail {
                    R.string.bus_checknet_retry.toast()
                }
            }
        }
    }

    private fun startDownloadResource(
        activity: AppCompatActivity,
        resource: WordBattleResourceModel,
    ) {
        val downloadTask = WordBattleResourceDownloadTask(activity = activity)
        // The callback runs after the task has handled the single resource. It opens the preview
        // for that resource's code and id, then finishes the result activity.
        downloadTask.start(listOf(resource)) {
            WordBattlePreviewPage.startActivity(activity, resource.resourceCode, resource.resourceId)
            activity.finish()
        }
    }

    fun sharedEvent(activity: AppCompatActivity) {
        viewModelScope.launch {
            // Takes a snapshot of the current state, and nothing happens for Loading or Error. A
            // Success result is serialized to JSON and passed on with the Result share type.
            uiState.value
                .takeIf { it is MultiUiState.Success }
                ?.let { (it as MultiUiState.Success).data }
                ?.let {
                    WordBattleSharePage.startActivity(
                        activity,
                        it.toJson(),
                        WordBattleSharedType.Result
                    )
                }
        }
    }
}

/*
 * Loads the word battle school ranking, the player's own score log and a challenge resource
 * through a shared repository, and exposes the results as state flows for the screen. Each fetch
 * runs in viewModelScope and calls both success and fail on the repository result: success maps
 * nullable response fields into UI models and sets Success, fail sets Error or shows a toast. Both
 * screen flows start in Loading. Sharing reads the rank flow and acts only once it holds Success.
 * The resource fetch passes the activity on to a download task, which opens the preview and closes
 * this screen.
 */
package jp.co.solritor.component_wordbattle.ui.rank

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toast
import jp.co.solritor.component_wordbattle.api.LogItem
import jp.co.solritor.component_wordbattle.api.WordBattleRankModel
import jp.co.solritor.component_wordbattle.api.WordBattleResourceModel
import jp.co.solritor.component_wordbattle.api.WordBattleScoreInfoModel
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

/**
 * <pre>
 *     describe: 词汇对战 - 排行榜ViewModel
 * </pre>
 */
class WordBattleRankViewModel: EventViewModel() {

    private val repository = WordBattleCommonRepository.getInstance()

    /**
     * Only fetchWordBattleSchoolRank writes this, so it stays Loading until that call resolves.
     */
    private val _uiState = MutableStateFlow<MultiUiState<WordBattleRankModel>>(MultiUiState.Loading())
    val uiState: StateFlow<MultiUiState<WordBattleRankModel>> = _uiState.asStateFlow()

    /**
     * Only fetchWordBattleMyScoreInfo writes this.
     */
    private val _scoreUiState = MutableStateFlow<MultiUiState<WordBattleScoreInfoModel>>(MultiUiState.Loading())
    val scoreUiState: StateFlow<MultiUiState<WordBattleScoreInfoModel>> = _scoreUiState.asStateFlow()

    /**
     * Stays empty until a rank fetch succeeds, and a later failure does not reset it.
     */
    private val _schoolTitle = MutableStateFlow("")
    val schoolTitle: StateFlow<String> = _schoolTitle.asStateFlow()


    fun fetchWordBattleSchoolRank() {
        viewModelScope.launch {
            repository.fetchWordBattleSchoolRank()
                .apply { success {
                    // Each entry is mapped field by field, with null numbers passed through orZero
                    // and null strings replaced by "". A null items list becomes an empty list in
                    // the model below.
                    val rankList = it.items?.map { info ->
                        WordBattleRankModel.RankInfo(info?.number.orZero(),
                                                         info?.player_id.orZero(),
                                                         info?.player_name ?: "",
                                                         info?.avatar ?: "",
                                                         info?.score.orZero())}

                    // A RankInfo is always built here; when my_ranking is null, every field falls
                    // back to its default.
                    val myRank = WordBattleRankModel.RankInfo(
                        number = it.my_ranking?.number.orZero(),
                        playerId = it.my_ranking?.player_id.orZero(),
                        playerName = it.my_ranking?.player_name ?: "",
                        playerAvatar = it.my_ranking?.avatar ?: "",
                        playerScore = it.my_ranking?.score.orZero())

                    _uiState.value = MultiUiState.Success(
                        WordBattleRankModel(
                            it.school_name ?: "",
                            it.update_time ?: "",
                            myRank, rankList ?: listOf()))
                    // Puts the school name into the format string, or "" when the name is null.
                    _schoolTitle.value = R.string.wb_str_school_battle_status.getString().format(it.school_name ?: "")
                };
                // Replaces any earlier Success with Error, so the list is dropped on a failed
                // refresh.
                fail {
                    _uiState.value = MultiUiState.Error(it.errorMsg)
                }}
        }
    }

    /**
     * Neither state flow is updated here; a failure only shows a retry toast, and success leads to
     * navigation.
     */
    fun fetchWordBattleChallengeResource(activity: AppCompatActivity) {
        viewModelScope.launch {
            repository.fetchWordBattleChallengeResource()
                .apply { success {
                    // Missing fields fall back to 0 or "", so the download still starts even when
                    // the URL or code is empty.
                    val resourceModel = WordBattleResourceModel(
                        resourceId = it.resource_id.orZero(),
                        resourceTitle = it.resource_title ?: "",
                        resourceCode = it.resource_code ?: "",
                        resourceVersion = it.version.orZero(),
                        resourceUrl = it.zip_file_url ?: "")

                    //开始下载zip压缩包，下载结束后解压缩
                    startDownloadResource(activity, resourceModel)
                };
                fail {
                    toast(R.string.bus_checknet_retry)
                }}
        }
    }

    /**
     * The callback runs when the task finishes. It opens the preview with the resource code and
     * id, then finishes this activity so the rank screen leaves the back stack.
     */
    private fun startDownloadResource(activity: AppCompatActivity, resource: WordBattleResourceModel) {
        WordBattleResourceDownloadTask(activity)
            .start(listOf(resource)) {
                WordBattlePreviewPage.startActivity(activity, resource.resourceCode, resource.resourceId)
                activity.finish()
            }
    }

    fun fetchWordBattleMyScoreInfo() {
        viewModelScope.launch {
            repository.fetchWordBattleMyScoreLogs()
                .apply { success {
                    _scoreUiState.value = MultiUiState.Success(
                        WordBattleScoreInfoModel(
                            score = it.score.orZero(),
                            logInfo = it.items?.map { log -> LogItem(
                                log?.time ?: "",
                                log?.content ?: "",
                                log?.number ?: "") }?.toMutableList() ?: mutableListOf()))
                };
                fail {
                    _scoreUiState.value = MultiUiState.Error(it.errorMsg)
                }}
        }
    }

    /**
     * Does nothing while the rank state is Loading or Error. Otherwise the rank model is
     * serialized to JSON and passed to the share page as the Rank type.
     */
    fun sharedEvent(activity: AppCompatActivity) {
        viewModelScope.launch {
            if (uiState.value is MultiUiState.Success) {
                // The is check above guards this cast, but the generic type argument is not
                // checked at runtime.
                val success = uiState.value as MultiUiState.Success<WordBattleRankModel>
                val scoreInfo = success.data
                WordBattleSharePage.startActivity(activity, scoreInfo.toJson(), WordBattleSharedType.Rank)
            }
        }
    }
}

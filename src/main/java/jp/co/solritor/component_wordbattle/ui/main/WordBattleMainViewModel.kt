/*
 * Drives the word battle main screen by loading data through the shared repository and exposing
 * the results as read-only StateFlows for the UI to collect. The profile fetch maps nullable
 * network fields into UI models with default values and publishes them as a MultiUiState. It also
 * sets the explain dialog text and stores the invite code. The challenge fetch downloads its
 * resource and then opens the preview page. Upgrade items are queued and shown one dialog at a
 * time. Sharing and the next profile load both read the last successful profile state.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orTrue
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toast
import jp.co.solritor.component_wordbattle.api.WordBattleMyProfileModel
import jp.co.solritor.component_wordbattle.api.WordBattleResourceModel
import jp.co.solritor.component_wordbattle.api.WordBattleUpgradeInfoModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.common.WordBattleResourceDownloadTask
import jp.co.solritor.component_wordbattle.ui.preview.WordBattlePreviewPage
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharePage
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharedType
import jp.co.solritor.elst_wordbattle.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WordBattleMainViewModel : EventViewModel() {

    private val repository = WordBattleCommonRepository.getInstance()

    /**
     * Starts as Loading, becomes Success after a fetch plus a 300 ms delay, or Error on failure; a
     * later fetch reads the previous Success to fill lastRankId and lastRankStar.
     */
    private val _profileInfo = MutableStateFlow<MultiUiState<WordBattleMyProfileModel>>(MultiUiState.Loading())
    val profileInfo = _profileInfo.asStateFlow()

    private val _upgradeInfo = MutableStateFlow(WordBattleUpgradeInfoModel())
    val upgradeInfo = _upgradeInfo.asStateFlow()

    private val _showUpgradeDialog = MutableStateFlow(false)
    val showUpgradeDialog = _showUpgradeDialog.asStateFlow()

    /**
     * Holds text rather than a flag: the default is "", a new player gets the season explain text,
     * and any other player gets a single space.
     */
    private val _showExplainDialog = MutableStateFlow("")
    val showExplainDialog = _showExplainDialog.asStateFlow()

    private val _showInviteDialog = MutableStateFlow(false)
    val showInviteDialog = _showInviteDialog.asStateFlow()

    fun fetchWordBattleMyProfile() {
        viewModelScope.launch {
            repository.fetchWordBattleMyProfile()
                .apply { success {
                    // Read before the state is replaced, so it holds the rank from the previous
                    // successful load; on the first load or after an Error the cast yields null
                    // and both last-rank values become 0.
                    val rankResult = (profileInfo.value as? MultiUiState.Success<WordBattleMyProfileModel>)?.data?.rankInfo
                    val profileInfo = WordBattleMyProfileModel.PlayerInfo(
                        playerId = it.player_info?.player_id.orZero(),
                        playerName = it.player_info?.player_name.orEmpty(),
                        playerAvatar = it.player_info?.avatar.orEmpty(),
                        playerSignScore = it.player_info?.sign_score.orZero(),
                        playerScore = it.player_info?.score.orZero(),
                        playerStar = it.player_info?.star.orZero(),
                        playerWordCount = it.player_info?.word_count.orZero(),
                        playerPower = it.player_info?.power.orZero(),
                        playerKeepDays = it.player_info?.keep_days.orZero(),
                        playerInviteCode = it.player_info?.invite_code.orEmpty(),
                        isNewPlayer = it.player_info?.is_new_player.orFalse(),
                        haveFoughtToday = it.player_info?.have_fought_today.orTrue(),
                    )
                    val rankInfo = WordBattleMyProfileModel.RankInfo(
                        rankId = it.badge_info?.badge_id.orZero(),
                        rankName = it.badge_info?.badge_name.orEmpty(),
                        rankStar = it.badge_info?.star.orZero(),
                        rankImage = it.badge_info?.image.orEmpty(),
                        displayText = it.badge_info?.fight_score.orEmpty(),
                        lastRankId = rankResult?.rankId.orZero(),
                        lastRankStar = rankResult?.rankStar.orZero(),
                    )
                    val seasonInfo = WordBattleMyProfileModel.SeasonInfo(
                        seasonId = it.season_info?.season_id.orZero(),
                        seasonName = it.season_info?.season_name.orEmpty(),
                        seasonAlias = it.season_info?.alias.orEmpty(),
                        seasonBeginDate = it.season_info?.begin_date.orEmpty(),
                        seasonEndDate = it.season_info?.end_date.orEmpty(),
                        seasonExplain = it.season_info?.explain.orEmpty(),
                        inTheSeason = it.season_info?.in_the_season.orFalse(),
                    )
                    val mainResult = WordBattleMyProfileModel(
                        playerInfo = profileInfo,
                        rankInfo = rankInfo,
                        seasonInfo = seasonInfo,
                    )
                    if (profileInfo.isNewPlayer) {
                        setShowExplainDialog(seasonInfo.seasonExplain)
                    } else {
                        setShowExplainDialog(" ")
                    }
                    // Stored for every player, new or not; a missing invite code is stored as an
                    // empty string.
                    SharedPreferenceStorage.wordBattleInviteCode = it.player_info?.invite_code.orEmpty()
                    // 延时300ms
                    viewModelScope.launch {
                        // Runs in a separate child coroutine, so the explain dialog and the stored
                        // invite code change about 300 ms before the profile state turns to
                        // Success.
                        delay(300)
                        _profileInfo.value = MultiUiState.Success(mainResult)
                    }
                }; fail {
                    // Replaces any earlier Success, so the next successful load reports lastRankId
                    // and lastRankStar as 0.
                    _profileInfo.value = MultiUiState.Error(it.errorMsg)
                }}
        }
    }

    /**
     * The activity is passed down so the download task and the preview page can use it; a failed
     * fetch only shows the retry toast.
     */
    fun fetchWordBattleChallengeResource(activity: AppCompatActivity) {
        viewModelScope.launch {
            repository.fetchWordBattleChallengeResource()
                .apply { success {
                    val resource = WordBattleResourceModel(
                        resourceId = it.resource_id.orZero(),
                        resourceTitle = it.resource_title.orEmpty(),
                        resourceCode = it.resource_code.orEmpty(),
                        resourceVersion = it.version.orZero(),
                        resourceUrl = it.zip_file_url.orEmpty(),
                    )
                    startDownloadResource(activity, resource)
                }; fail {
                    toast(R.string.bus_checknet_retry)
                }}
        }
    }

    /**
     * Downloads a one-item list, and only the completion callback opens the preview page, passing
     * the resource code and id from the fetched model.
     */
    private fun startDownloadResource(activity: AppCompatActivity, resource: WordBattleResourceModel) {
        WordBattleResourceDownloadTask(activity)
            .start(listOf(resource)) {
                WordBattlePreviewPage.startActivity(
                    activity = activity,
                    resourceCode = resource.resourceCode,
                    resourceId = resource.resourceId,
                )
            }
    }

    /**
     * There is no failure branch, so a failed request leaves the upgrade state and the dialog
     * unchanged. Null list entries become items with zero or empty fields.
     */
    fun fetchWordBattleUpgradeInfo() {
        viewModelScope.launch {
            repository.fetchWordBattleUpgradeInfo()
                .success { upgradeInfo ->
                    val itemList = upgradeInfo.items.orEmpty().map {
                        WordBattleUpgradeInfoModel.UpgradeInfo(
                            medalId = it?.medal_id.orZero(),
                            medalName = it?.medal_name.orEmpty(),
                            medalImage = it?.image.orEmpty(),
                            levelFrom = it?.level.orZero(),
                            levelTo = it?.new_level.orZero(),
                        )
                    }
                    // An empty result leaves the earlier queue in place and does not open the
                    // dialog.
                    if (itemList.isNotEmpty()) {
                        _upgradeInfo.value = WordBattleUpgradeInfoModel(itemList)
                        setShowUpgradeDialog(itemList.isNotEmpty())
                    }
                }
        }
    }

    fun uploadWordBattleAssistFriend(inviteCode: String) {
        viewModelScope.launch {
            repository.uploadWordBattleAssistFriend(inviteCode)
                .apply { success {
                    // Called with its default, so a successful assist closes the invite dialog
                    // before any server message is toasted.
                    setShowInviteDialog()
                    it.message?.let { message -> toast(message) }
                }; fail {
                    // Failures with errorType 2 are silent; every other failure shows the retry
                    // toast.
                    if (it.errorType != 2) {
                        toast(R.string.bus_checknet_retry)
                    }
                }}
        }
    }

    /**
     * Works as a queue: closing the dialog drops the item just shown and reopens it while more
     * remain. With 3 items, the first close leaves 2 and shows the dialog, and the second close
     * leaves 1 and shows it again. The third close finds size 1, so the dialog stays hidden and
     * that last item stays in upgradeInfo.
     */
    fun setShowUpgradeDialog(show: Boolean = false) {
        _showUpgradeDialog.value = show
        if (!show) {
            val itemList = upgradeInfo.value.itemList
            if (itemList.size > 1) {
                _upgradeInfo.value = WordBattleUpgradeInfoModel(itemList.drop(1))
                _showUpgradeDialog.value = true
            }
        }
    }

    fun setShowExplainDialog(show: String = "") {
        _showExplainDialog.value = show
    }

    fun setShowInviteDialog(show: Boolean = false) {
        _showInviteDialog.value = show
    }

    /**
     * Does nothing unless the profile is in Success; otherwise the whole profile model is
     * serialized to JSON and handed to the share page with the Main type.
     */
    fun sharedEvent(activity: AppCompatActivity) {
        viewModelScope.launch {
            (profileInfo.value as? MultiUiState.Success<WordBattleMyProfileModel>)?.also {
                WordBattleSharePage.startActivity(activity, it.data.toJson(), WordBattleSharedType.Main)
            }
        }
    }
}

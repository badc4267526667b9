package jp.co.solritor.component_wordbattle.ui.main

import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_common.utils.orFalse

import jp.co.solritor.component_wordbattle.ui.calendar.WordBattleCalendarPage
import jp.co.solritor.component_wordbattle.ui.history.WordBattleHistoryPage
import jp.co.solritor.component_wordbattle.ui.medal.WordBattleMedalsPage
import jp.co.solritor.component_wordbattle.ui.power.WordBattlePowerLogPage
import jp.co.solritor.component_wordbattle.ui.rank.WordBattleRankPage
import jp.co.solritor.component_wordbattle.utils.FileHandle
import jp.co.solritor.component_wordbattle.widgets.WordBattleExplainDialog
import jp.co.solritor.component_wordbattle.widgets.WordBattleInviteDialog
import jp.co.solritor.component_wordbattle.widgets.WordBattleUpgradeDialog

import jp.co.solritor.elst_wordbattle.R

class WordBattleMainPage : BaseComposePage() {

    private val viewModel: WordBattleMainViewModel by viewModels()

    /**
     * Holds the launch invite code until it is sent once, then becomes empty.
     */
    private var inviteCode: String = ""

    override fun setContent(): @Composable () -> Unit {
        return {
            // Kept above the scaffold content because the scaffold's own right icon reads it.
            var showRightIcon by remember { mutableStateOf(false) }
            ElstScaffold(
                title = stringResource(R.string.wb_str_word_battle),
                isHasLeftIcon = true,
                leftIconClick = { finishCurrent() },
                rightIcon = if (showRightIcon) R.drawable.wb_icon_share else null,
                rightClick = { viewModel.sharedEvent(this@WordBattleMainPage) }
            ) {
                val profileInfo by viewModel.profileInfo.collectAsStateWithLifecycle()

                val showExplainDialog by viewModel.showExplainDialog.collectAsStateWithLifecycle()
                val showInviteDialog by viewModel.showInviteDialog.collectAsStateWithLifecycle()
                val showUpgradeDialog by viewModel.showUpgradeDialog.collectAsStateWithLifecycle()
                val upgradeInfo by viewModel.upgradeInfo.collectAsStateWithLifecycle()
                var showedSeasonExplain by remember { mutableStateOf(false) }

                // Refetched on every resume, so returning from a sub page or the battle shows
                // current profile and medal data.
                LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
                    viewModel.fetchWordBattleMyProfile()
                    viewModel.fetchWordBattleUpgradeInfo()
                }

                LaunchedEffect(profileInfo) {
                    // Loading or error states, or a missing season, resolve to false, so sharing
                    // is offered only for a loaded profile that is in season.
                    showRightIcon = ((profileInfo as? MultiUiState.Success)
                        ?.data?.seasonInfo?.inTheSeason).orFalse()
                }

                //邀请好友帮助
                if (showInviteDialog) {
                    WordBattleInviteDialog(
                        submitClick = { viewModel.uploadWordBattleAssistFriend(it) },
                        dismissClick = { viewModel.setShowInviteDialog() },
                    )
                }
                //显示赛季介绍
                if (showExplainDialog.isNotBlank()) {
                    WordBattleExplainDialog(
                        url = showExplainDialog,
                        checked = {
                            viewModel.setShowExplainDialog()
                            showedSeasonExplain = true
                        }
                    )
                }

                //显示升级勋章
                if (showUpgradeDialog) {
                    // Only the first upgrade item is shown. itemList must hold at least one item
                    // while this dialog is up, or subList throws.
                    WordBattleUpgradeDialog(
                        itemList = upgradeInfo.itemList.subList(0, 1),
                        submitClick = {
                            jump2MedalList()
                            viewModel.setShowUpgradeDialog()
                        },
                        dismissClick = { viewModel.setShowUpgradeDialog() }
                    )
                }

                StateBox(
                    modifier = Modifier.fillMaxSize(),
                    state = profileInfo
                ) { data ->
                    // 邀请码单词PK
                    LaunchedEffect(showExplainDialog) {
                        // Keyed on the explain URL, so this re-runs when the season explain dialog
                        // opens or closes. A pending invite code is only sent once no explain
                        // dialog is showing or the user has confirmed it.
                        if (inviteCode.isNotEmpty() &&
                            (showExplainDialog.isBlank() || showedSeasonExplain)
                        ) {
                            viewModel.uploadWordBattleAssistFriend(inviteCode)
                            // Cleared after sending so later runs of this effect do not upload the
                            // same code again.
                            inviteCode = ""
                        } else if (data.playerInfo.isNewPlayer
                            && showedSeasonExplain
                            && data.seasonInfo.inTheSeason
                        ) {
                            // A new player sees the invite dialog only right after confirming the
                            // season explain, and only in season. Resetting the flag keeps it from
                            // reopening on the next run.
                            viewModel.setShowInviteDialog(true)
                            showedSeasonExplain = false
                        }
                    }
                    // 非赛季期间 显示单独页面
                    if (data.seasonInfo.inTheSeason) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(
                                    rememberScrollState()
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            WordBattleMainCaptureBox(data,
                                jump2PowerInfo = { jump2PowerInfo() },
                                setExplainUrl = { viewModel.setShowExplainDialog(it) },
                                battleClick = { startBattle() }
                            )
                            WordBattleFunctionBoard(
                                jump2Calendar = { jump2Calendar() },
                                jump2SchoolRank = { jump2SchoolRank() },
                                jump2MedalList = { jump2MedalList() },
                                jump2History = { jump2History() }
                            )
                        }
                    } else {
                        WordBattleNotInSeason()
                    }
                }
            }
        }
    }

    private fun startBattle() {
        viewModel.fetchWordBattleChallengeResource(this)
    }

    private fun jump2PowerInfo() {
        WordBattlePowerLogPage.startActivity(this)
    }

    private fun jump2Calendar() {
        WordBattleCalendarPage.startActivity(this)
    }

    private fun jump2SchoolRank() {
        WordBattleRankPage.startActivity(this)
    }

    private fun jump2MedalList() {
        WordBattleMedalsPage.startActivity(this)
    }

    private fun jump2History() {
        WordBattleHistoryPage.startActivity(this)
    }

    companion object {

        private fun getCacheBitmapPath(): String {
            // The timestamp gives each capture its own file. Two captures in the same millisecond
            // would share a path.
            return "${WbPathUtils.wordBattleCachePath()}/wb_cache_${System.currentTimeMillis()}.png"
        }

        /**
         * Renders the layer to a bitmap, writes it as PNG under the cache path and returns that
         * path.
         */
        suspend fun getCaptureImagePath(graphicsLayer: GraphicsLayer): String {
            val imagePath = getCacheBitmapPath()
            val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
            FileHandle.bitmap2File(imagePath, bitmap)
            return imagePath
        }

    }

    override fun initParams() {
        super.initParams()
        // A missing extra becomes empty, which the effect above treats as no pending invite.
        inviteCode = intent.getStringExtra("wb_invite_code").orEmpty()
    }
}

/*
 * Builds the main Word Battle screen: an activity that reads the viewmodel's profile, dialog and
 * upgrade flows and renders either the season dashboard or a not-in-season placeholder. The
 * viewmodel owns the data and dialog flags, and this page reacts to them. Each resume refetches
 * the profile and upgrade info. A one-shot effect then decides whether to send a pending invite
 * code or to open the invite dialog for a new player. The card composables take a captureMode flag
 * that drops every clickable part, leaving a static layout. The companion can write a
 * GraphicsLayer to a timestamped PNG in the cache path.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieClipSpec
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.elst.library_compose.ui.draw9Patch
import com.iflytek.elst.library_compose.widgets.ELSTLottie
import jp.co.solritor.component_wordbattle.api.WordBattleMyProfileModel

/**
 * Activity hosting the Compose content; navigation helpers below each start another page with this
 * activity as context.
 */
class WordBattleMainPage : BaseComposePage() {

    /**
     * Activity-scoped viewmodel, created lazily on first access and kept across configuration
     * changes by the viewModels delegate.
     */
    private val viewModel: WordBattleMainViewModel by viewModels()

    /**
     * Invite code from the launching intent, read in initParams; it is a plain field, not Compose
     * state, so changing it never triggers recomposition, and it is cleared once sent so it is
     * uploaded at most once per page instance.
     */
    private var inviteCode: String = ""

    /**
     * The returned lambda is the whole screen; the scaffold's share icon only appears while the
     * loaded profile says a season is running.
     */
    override fun setContent(): @Composable () -> Unit {
        return {
            // Local UI flag, set by the effect below from profile data; false while loading or on
            // error.
            var showRightIcon by remember { mutableStateOf(false) }
            ElstScaffold(
                title = stringResource(R.string.wb_str_word_battle),
                onLeftClick = { finishCurrent() },
                rightIcon = if (showRightIcon) R.drawable.wb_icon_share else null,
                onRightClick = { viewModel.sharedEvent(this@WordBattleMainPage) }
            ) {
                // Collected with lifecycle awareness, so collection stops while the activity is
                // below STARTED and resumes with the latest value.
                val profileInfo by viewModel.profileInfo.collectAsStateWithLifecycle()

                // A string rather than a boolean: a non-blank value opens the explain dialog and
                // is handed to it as explainUrl; the main card sets it to the season name.
                val showExplainDialog by viewModel.showExplainDialog.collectAsStateWithLifecycle()
                val showInviteDialog by viewModel.showInviteDialog.collectAsStateWithLifecycle()
                val showUpgradeDialog by viewModel.showUpgradeDialog.collectAsStateWithLifecycle()
                val upgradeInfo by viewModel.upgradeInfo.collectAsStateWithLifecycle()
                // Marks that the season explain dialog was dismissed in this composition; it gates
                // both the invite-code upload and the new-player invite dialog in the StateBox
                // effect.
                var showedSeasonExplain by remember { mutableStateOf(false) }

                // Runs on every ON_RESUME, including the first, so coming back from a battle or
                // any pushed page refreshes the profile and checks for a medal upgrade.
                LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
                    viewModel.fetchWordBattleMyProfile()
                    viewModel.fetchWordBattleUpgradeInfo()
                }

                // Keyed on profileInfo, so it reruns whenever the state object changes; orFalse
                // maps a null chain (non-Success state or missing season) to false, hiding the
                // share icon.
                LaunchedEffect(profileInfo) {
                    showRightIcon = ((profileInfo as? MultiUiState.Success)
                        ?.data?.seasonInfo?.inTheSeason).orFalse()
                }

                //邀请好友帮助
                if (showInviteDialog) {
                    // Confirming uploads the entered code as an assist-friend request; dismissal
                    // is handed back to the viewmodel through setShowInviteDialog with no
                    // argument.
                    WordBattleInviteDialog(
                        onConfirm = { viewModel.uploadWordBattleAssistFriend(it) },
                        onDismissRequest = { viewModel.setShowInviteDialog() },
                    )
                }
                //显示赛季介绍
                if (showExplainDialog.isNotBlank()) {
                    // Dismissal first notifies the viewmodel, then sets showedSeasonExplain, which
                    // lets the StateBox effect act on its next run.
                    WordBattleExplainDialog(
                        explainUrl = showExplainDialog,
                        onDismissRequest = {
                            viewModel.setShowExplainDialog()
                            showedSeasonExplain = true
                        }
                    )
                }

                //显示升级勋章
                if (showUpgradeDialog) {
                    // Only the first upgrade item is shown; tapping through opens the medal list
                    // and then clears the dialog flag through the viewmodel.
                    WordBattleUpgradeDialog(
                        itemList = upgradeInfo.itemList.subList(0, 1),
                        jump2Medal = {
                            jump2MedalList()
                            viewModel.setShowUpgradeDialog()
                        },
                        onDismissRequest = { viewModel.setShowUpgradeDialog() }
                    )
                }

                // StateBox renders the content lambda with the unwrapped profile data; other
                // states of profileInfo are handled by StateBox itself.
                StateBox(
                    modifier = Modifier.fillMaxSize(),
                    uiState = profileInfo
                ) { data ->
                    // 邀请码单词PK
                    LaunchedEffect(showExplainDialog) {
                        // Reruns each time showExplainDialog changes. A pending invite code is
                        // sent when no explain dialog is open or it was already dismissed.
                        // Example: launched with code "X" and no dialog open, the first run
                        // uploads "X" and clears it. With the dialog open, the run after it is
                        // dismissed does the same.
                        if (inviteCode.isNotEmpty() &&
                            (showExplainDialog.isBlank() || showedSeasonExplain)
                        ) {
                            // Clearing right after the upload stops later reruns of this effect
                            // from sending the same code again.
                            viewModel.uploadWordBattleAssistFriend(inviteCode)
                            inviteCode = ""
                        } else if (data.playerInfo.isNewPlayer
                            && showedSeasonExplain
                            && data.seasonInfo.inTheSeason
                        ) {
                            // Only a new player in an active season who has just dismissed the
                            // explain dialog gets the invite dialog; resetting the flag keeps the
                            // next key change from opening it again.
                            viewModel.setShowInviteDialog(true)
                            showedSeasonExplain = false
                        }
                    }
                    // 非赛季期间 显示单独页面
                    if (data.seasonInfo.inTheSeason) {
                        // Scrollable column, because the capture box and function board together
                        // can exceed the screen height.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(
                                    rememberScrollState()
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // Same composable that can be rendered with captureMode true; here it
                            // keeps the default false so the power link, rule button and start
                            // button are present.
                            WordBattleMainCaptureBox(data,
                                jump2PowerInfo = { jump2PowerInfo() },
                                showExplain = { viewModel.setShowExplainDialog(it) },
                                startBattle = { startBattle() }
                            )
                            // Each callback opens a separate activity through the helpers defined
                            // on this page.
                            WordBattleFunctionBoard(
                                jump2Calendar = { jump2Calendar() },
                                jump2SchoolRank = { jump2SchoolRank() },
                                jump2MedalList = { jump2MedalList() },
                                jump2History = { jump2History() }
                            )
                        }
                    } else {
                        // Shown when the loaded profile reports no active season, replacing the
                        // whole dashboard.
                        WordBattleNotInSeason()
                    }
                }
            }
        }
    }

    /**
     * Passes the activity to the viewmodel, which fetches the challenge resources and handles what
     * follows from there.
     */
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

    /**
     * Helpers for turning a captured GraphicsLayer into a file, usable without an instance of the
     * page.
     */
    companion object {

        /**
         * File name carries the current millisecond time, so captures made within the same
         * millisecond get the same path.
         */
        private fun getCacheBitmapPath(): String {
            return "${WbPathUtils.wordBattleCachePath()}/wb_cache_${System.currentTimeMillis()}.png"
        }

        /**
         * Must be called from a coroutine because GraphicsLayer.toImageBitmap suspends; returns
         * the path written so a caller can share or display the file.
         */
        suspend fun getCaptureImagePath(graphicsLayer: GraphicsLayer): String {
            val imagePath = getCacheBitmapPath()
            // Converts the recorded layer to an Android Bitmap so it can be written through
            // FileHandle.
            val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
            FileHandle.bitmap2File(imagePath, bitmap)
            return imagePath
        }

    }

    /**
     * Reads launch extras; a missing "wb_invite_code" extra becomes an empty string, which the
     * StateBox effect treats as no pending code.
     */
    override fun initParams() {
        super.initParams()
        inviteCode = intent.getStringExtra("wb_invite_code").orEmpty()
    }
}


/**
 * Header plus main card, the part of the dashboard built for capture; with a null model or null
 * playerInfo it returns early and draws nothing.
 */
@Composable
internal fun WordBattleMainCaptureBox(
    model: WordBattleMyProfileModel?,
    captureMode: Boolean = false,
    jump2PowerInfo: () -> Unit = {},
    showExplain: (String) -> Unit = {},
    startBattle: () -> Unit = {}
) {
    // Elvis with return exits the composable before anything is emitted, so the rank and season
    // reads below only run with a non-null model.
    val playerInfo = model?.playerInfo ?: return
    val rankInfo = model.rankInfo
    val seasonInfo = model.seasonInfo
    // The same captureMode flag goes to both children, so the header and card show or hide their
    // interactive parts together.
    WordBattleAvatarHeader(playerInfo, captureMode, jump2PowerInfo)
    WordBattleMainCard(playerInfo, rankInfo, seasonInfo, captureMode, showExplain, startBattle)
}

/**
 * Avatar row: round cropped avatar, player name, and, outside capture mode, power value with a
 * link to the power log.
 */
@Composable
fun WordBattleAvatarHeader(
    playerInfo: WordBattleMyProfileModel.PlayerInfo,
    captureMode: Boolean = false,
    jump2PowerInfo: () -> Unit = {}
) {
    // The first padding acts as an outer margin, the background and border then draw the rounded
    // box, and the last padding insets the content inside that box.
    Row(
        Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.wb_purple50), RoundedCornerShape(8.dp))
            .border(1.dp, colorResource(R.color.wb_gray), RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = playerInfo.playerAvatar,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // Weight 1f takes all width left after the avatar and power items, so a long name is cut
        // to one line with an ellipsis instead of pushing them off.
        Text(
            text = playerInfo.playerName,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            color = colorResource(R.color.bus_text_black),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Skipped in capture mode: power icon, value and the clickable arrow into the power log.
        if (!captureMode) {
            ELSTIcon(
                id = R.drawable.wb_icon_power,
                modifier = Modifier.size(24.dp),
            )
            Text(
                modifier = Modifier.padding(start = 4.dp, end = 16.dp),
                text = playerInfo.playerPower.toString(),
                color = colorResource(R.color.common_subtitle),
                fontSize = 12.sp
            )
            ELSTIcon(
                id = R.drawable.wb_icon_right_arrow,
                modifier = Modifier
                    .size(32.dp)
                    .debounceClickable(
                        nonRipple = true,
                        onClick = jump2PowerInfo
                    ),
            )
        }
    }
}

/**
 * Season card: season title and dates on top, rank text, stars, rank image and the start-battle
 * button below; captureMode removes the rule and start buttons and the first-fight badge.
 */
@Composable
fun WordBattleMainCard(
    playerInfo: WordBattleMyProfileModel.PlayerInfo,
    rankInfo: WordBattleMyProfileModel.RankInfo,
    seasonInfo: WordBattleMyProfileModel.SeasonInfo,
    captureMode: Boolean = false,
    showExplain: (String) -> Unit = {},
    startBattle: () -> Unit = {}
) {
    // Centers the card and gives it horizontal margin; the nine-patch stroke below is drawn behind
    // the card content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // draw9Patch comes before fillMaxWidth and padding, so the stroke image is drawn behind
        // the whole padded card area.
        Column(
            modifier = Modifier
                .draw9Patch(LocalContext.current, R.drawable.wb_bg_main_card_stroke)
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 19.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top half rounds only its top corners and the bottom half below rounds only its
            // bottom corners, so the two stack into one block rounded on all four corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.wb_purple200),
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = seasonInfo.seasonName,
                        color = colorResource(R.color.wb_purple50),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The rule button passes the season name to showExplain, which the page stores
                    // as the explain dialog string.
                    if (!captureMode) {
                        Text(
                            modifier = Modifier
                                .background(
                                    colorResource(R.color.common_white),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .debounceClickable(
                                    nonRipple = true,
                                    onClick = {
                                        showExplain.invoke(seasonInfo.seasonName)
                                    }
                                ),
                            text = stringResource(R.string.wb_str_battle_rule),
                            color = colorResource(R.color.wb_purple100),
                            fontSize = 12.sp
                        )
                    }
                }
                // Dates are joined with a plain hyphen, for example "2024/04/01" and "2024/06/30"
                // become "2024/04/01-2024/06/30".
                Text(
                    text = "${seasonInfo.seasonBeginDate}-${seasonInfo.seasonEndDate}",
                    color = colorResource(R.color.wb_purple50),
                    fontSize = 12.sp
                )
            }
            // Darker bottom section holding the raised rank panel; its padding leaves a border of
            // this color around the panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.wb_purple300),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 8.dp
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Shadow is applied before the background so the elevation is drawn outside the
                // filled panel.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(8.dp),
                            ambientColor = Color.Black.copy(alpha = 0.3f)
                        )
                        .background(
                            colorResource(R.color.wb_purple400),
                        )
                        .padding(
                            top = 8.dp,
                            bottom = 20.dp
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = rankInfo.displayText,
                        color = colorResource(R.color.wb_purple50),
                        fontSize = 14.sp
                    )
                    // Overlapping layers: the stars start at 16dp from the top and are 48dp tall,
                    // ending at 64dp, while the rank image starts at 48dp, so the two overlap by
                    // 16dp and the image, drawn later, sits on top.
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each child aligns itself to TopCenter, overriding the box's TopStart
                        // default.
                        WordBattleRankStar(
                            rankInfo = rankInfo,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .align(Alignment.TopCenter)
                        )
                        // ContentScale.Fit keeps the whole rank image visible inside the 156dp
                        // square.
                        AsyncImage(
                            model = rankInfo.rankImage,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 48.dp)
                                .size(156.dp)
                                .align(Alignment.TopCenter),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // The start button and today badge exist only outside capture mode.
                    if (!captureMode) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The 24dp top padding pushes the button down so the 48dp badge,
                            // aligned to the box's top end, overhangs its top edge by 24dp.
                            Text(
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .padding(horizontal = 20.dp)
                                    .fillMaxWidth()
                                    .background(
                                        colorResource(R.color.common_white),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(vertical = 12.dp)
                                    .align(Alignment.TopCenter)
                                    .debounceClickable(
                                        nonRipple = true,
                                        onClick = startBattle
                                    ),
                                text = stringResource(R.string.wb_str_start_battle),
                                color = colorResource(R.color.wb_purple100),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                            // Badge is shown only while the player has not yet fought today.
                            if (!playerInfo.haveFoughtToday) {
                                ELSTIcon(
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                        .size(48.dp)
                                        .align(Alignment.TopEnd),
                                    id = R.drawable.wb_icon_today_first_fight
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Links to other pages: three equally spaced 88dp icons and a centered text link underneath.
 */
@Composable
fun WordBattleFunctionBoard(
    jump2Calendar: () -> Unit,
    jump2SchoolRank: () -> Unit,
    jump2MedalList: () -> Unit,
    jump2History: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 上方功能选项
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Icons are loaded from drawable resource ids through AsyncImage; the first opens the
            // calendar page.
            AsyncImage(
                model = R.drawable.wb_icon_battle_history,
                contentDescription = null,
                modifier = Modifier
                    .size(88.dp)
                    .debounceClickable(
                        nonRipple = true,
                        onClick = jump2Calendar
                    ),
                contentScale = ContentScale.Fit
            )

            // Two weight(1f) spacers split the leftover width equally, so the first icon sits at
            // the start, the last at the end and the middle one in the centre.
            Spacer(modifier = Modifier.weight(1f))

            AsyncImage(
                model = R.drawable.wb_icon_school_rank,
                contentDescription = null,
                modifier = Modifier
                    .size(88.dp)
                    .debounceClickable(
                        nonRipple = true,
                        onClick = jump2SchoolRank
                    ),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.weight(1f))

            AsyncImage(
                model = R.drawable.wb_icon_season_history,
                contentDescription = null,
                modifier = Modifier
                    .size(88.dp)
                    .debounceClickable(
                        nonRipple = true,
                        onClick = jump2MedalList
                    ),
                contentScale = ContentScale.Fit
            )
        }

        // 下方文本点击
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .align(Alignment.CenterHorizontally)
                .debounceClickable(
                    nonRipple = true,
                    onClick = jump2History
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.wb_str_past_season),
                color = colorResource(R.color.common_title),
                fontSize = 12.sp,
            )
            ELSTIcon(
                id = R.drawable.wb_icon_right_arrow,
                modifier = Modifier.size(32.dp),
            )
        }
    }
}

/**
 * Shows the rank stars as a Lottie clip: a full animation when rankInfo records a matching star
 * change, otherwise only the first frame of a clip chosen by the current star count.
 */
@Composable
fun WordBattleRankStar(
    rankInfo: WordBattleMyProfileModel.RankInfo,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Raw resource id of the clip; it holds 0 until the effect below first runs.
        var resRawId by remember {
            mutableIntStateOf(0)
        }
        // 控制LottieAnimation重新执行
        var showLottie by remember {
            // When false the clip is limited to frame 0 to 1, so it reads as a still image.
            mutableStateOf(false)
        }
        // Reruns whenever rankInfo changes, recomputing both the clip and whether to animate it.
        LaunchedEffect(rankInfo) {
            var reloadLottie: Int? = null
            val lastRankId = rankInfo.lastRankId
            val lastRankStar = rankInfo.lastRankStar
            val rankId = rankInfo.rankId
            val rankStar = rankInfo.rankStar
            // Without previous rank id and star values no transition is chosen, and the fallback
            // below picks a still.
            if (lastRankId != null && lastRankStar != null) {
                // A change of rank id animates only the two edge cases: id decreased with stars
                // going 1 to 3, or increased with stars going 3 to 1; other cross-rank changes
                // fall to the still.
                if (lastRankId > rankId) {
                    if (lastRankStar == 1 && rankStar == 3) {
                        // 上次1颗星 这次3颗星
                        reloadLottie = R.raw.wb_lottie_from_1_to_3
                    }
                } else if (lastRankId < rankId) {
                    if (lastRankStar == 3 && rankStar == 1) {
                        // 上次3颗星 这次1颗星
                        reloadLottie = R.raw.wb_lottie_from_3_to_1
                    }
                } else if (lastRankId == rankId) {
                    // Same rank id: a change of exactly one star picks the matching clip; for
                    // example last star 2 and now 3 plays from_2_to_3, while a jump from 3 to 1
                    // matches nothing.
                    if (lastRankStar == 0 && rankStar == 1) {
                        reloadLottie = R.raw.wb_lottie_from_0_to_1
                    } else if (lastRankStar == 1 && rankStar == 2) {
                        reloadLottie = R.raw.wb_lottie_from_1_to_2
                    } else if (lastRankStar == 2 && rankStar == 3) {
                        reloadLottie = R.raw.wb_lottie_from_2_to_3
                    } else if (lastRankStar == 3 && rankStar == 2) {
                        reloadLottie = R.raw.wb_lottie_from_3_to_2
                    } else if (lastRankStar == 2 && rankStar == 1) {
                        reloadLottie = R.raw.wb_lottie_from_2_to_1
                    } else if (lastRankStar == 1 && rankStar == 0) {
                        reloadLottie = R.raw.wb_lottie_from_1_to_0
                    }
                }
            }

            // Fallback still, chosen by the current star count, using a clip whose name begins
            // with that count; counts outside 0 to 3 use the 0 clip. For example, same rank with
            // stars 3 to 1 gives from_1_to_2 shown at its first frame.
            resRawId = reloadLottie ?: when (rankStar) {
                3 -> {
                    R.raw.wb_lottie_from_3_to_2
                }

                2 -> {
                    R.raw.wb_lottie_from_2_to_3
                }

                1 -> {
                    R.raw.wb_lottie_from_1_to_2
                }

                0 -> {
                    R.raw.wb_lottie_from_0_to_1
                }

                else -> {
                    R.raw.wb_lottie_from_0_to_1
                }
            }
            // Animate only when a transition clip was picked; the fallback path always leaves this
            // false.
            showLottie = reloadLottie != null
        }

        // repeatTime 1 plays the transition once; a null clipSpec lets it run in full, while the
        // frame spec freezes the still.
        ELSTLottie(
            rawResId = resRawId,
            modifier = Modifier.size(120.dp, 48.dp),
            repeatTime = 1,
            clipSpec = if (!showLottie) LottieClipSpec.Frame(0, 1) else null
        )
    }
}

/**
 * Placeholder filling the screen when no season is running: a large centered icon with a short
 * message below it.
 */
@Composable
internal fun WordBattleNotInSeason() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp, 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ELSTIcon(
            modifier = Modifier.size(200.dp),
            id = R.drawable.wb_icon_not_in_season
        )
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.wb_str_prepare_season),
            color = colorResource(R.color.common_title),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium
        )
    }
}

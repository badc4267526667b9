/*
 * Shows a school word-battle ranking screen and the composables that draw its parts. When the
 * Activity content first composes, it asks the view model for the rank data. It then renders
 * whatever state the view model's uiState flow holds: an empty placeholder, or a card with the
 * update time, the champion, a scrolling list and the user's own row pinned at the bottom. The
 * share icon in the scaffold is driven by local state that turns true only for a Success state
 * whose rank list is non-empty. The remaining composables are stateless renderers of
 * WordBattleRankModel data, and the two tappable areas each debounce taps with their own 400 ms
 * timer.
 */
package jp.co.solritor.component_wordbattle.ui.rank

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.library_common.utils.orFalse
import jp.co.solritor.elst_wordbattle.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.iflytek.elst.library_compose.ui.ELSTIcon
import jp.co.solritor.component_wordbattle.api.WordBattleRankModel

/**
 * The Activity gets its view model through the viewModels() delegate, so the same instance
 * outlives configuration changes of this Activity.
 */
class WordBattleRankPage : BaseComposePage() {

    private val viewModel: WordBattleRankViewModel by viewModels()

    override fun setContent(): @Composable () -> Unit {
        return {
            // This flag starts false, so the share icon stays hidden until loaded data proves
            // there is something to share; null for rightIcon means no icon is shown.
            var showRightIcon by remember { mutableStateOf(false) }
            // The title comes from a separate schoolTitle flow, not from uiState. The right-icon
            // tap hands this Activity to sharedEvent.
            ElstScaffold(
                title = viewModel.schoolTitle.collectAsStateWithLifecycle().value,
                rightIcon = if (showRightIcon) R.drawable.wb_icon_share else null,
                onLeftClick = { this.finishCurrent() },
                onRightClick = { viewModel.sharedEvent(this) }
            ) {
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                // Because the key is Unit, recompositions caused by new states do not restart this
                // effect, so the fetch runs once per composition of this content.
                LaunchedEffect(Unit) {
                    viewModel.fetchWordBattleSchoolRank()
                }

                // Keyed on the state value, so this reruns on every new state. A non-Success state
                // casts to null and orFalse turns that into false. For example, Success with 3
                // entries gives true, while Success with an empty list gives false.
                LaunchedEffect(uiState.value) {
                    showRightIcon = (uiState.value as? MultiUiState.Success)?.data?.rankList?.isNotEmpty().orFalse()
                }
                // The lambda receives the loaded model as data; every branch below reads rankList,
                // updateTime and myRankInfo from it.
                StateBox(uiState = uiState.value) { data ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.common_background))
                            .padding(vertical = 12.dp, horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // In the empty case, the placeholder column takes weight(1f) so the image
                        // and message are centred in all the remaining height. The user's own row
                        // is not shown here.
                        if (data.rankList.isEmpty()) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                AsyncImage(
                                    model = R.drawable.wb_icon_rank_empty,
                                    modifier = Modifier.size(200.dp), contentDescription = null
                                )
                                Text(
                                    text = stringResource(R.string.wb_str_rank_empty),
                                    modifier = Modifier
                                        .padding(
                                            top = 8.dp,
                                        ),
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.common_subtitle)
                                )
                            }
                        } else {
                            // This card takes the leftover height with weight(1f), and the inner
                            // LazyColumn does the same inside it. As a result, only the list
                            // scrolls, while the update time, champion and own-rank row stay
                            // fixed.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp)
                                    .weight(1f)
                                    .background(
                                        colorResource(id = R.color.common_white),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(horizontal = 8.dp, vertical = 12.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // String.format fills the resource template with updateTime, so
                                // the template's format specifier must accept that value's type.
                                Text(
                                    text = String.format(
                                        stringResource(R.string.wb_str_update_time),
                                        data.updateTime
                                    ),
                                    modifier = Modifier.align(Alignment.End),
                                    fontSize = 12.sp,
                                    color = colorResource(id = R.color.common_subtitle)
                                )
                                // The list is non-empty in this branch, so firstOrNull yields the
                                // top entry here. That entry also appears again as the first row
                                // of the LazyColumn below, because items iterates the whole
                                // rankList.
                                WordBattleRankChampion(
                                    data.rankList.firstOrNull(),
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                                LazyColumn(
                                    modifier = Modifier.weight(1f)
                                ) {
                                    // Each row is drawn without a scoreClick, so tapping a row in
                                    // the list does nothing.
                                    items(items = data.rankList) {
                                        WordBattleRankItem(
                                            info = it, modifier = Modifier.fillMaxWidth()
                                        )
                                    }
                                }

                                // The third, positional argument is startBattle. The score part of
                                // this row opens the score log page, and the button starts a
                                // battle.
                                WordBattleMyRankInfo(
                                    info = data.myRankInfo, jump2ScoreLog = {
                                        jump2ScoreLog()
                                    }, { startBattle() })

                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * 跳转得分记录页
     */
    private fun jump2ScoreLog() {
        WordBattleScoreLogPage.startActivity(this)
    }

    private fun startBattle() {
        // Passes this Activity into the view model's challenge-resource fetch rather than acting
        // here.
        this.viewModel.fetchWordBattleChallengeResource(this)

    }

    companion object {
        /**
         * Uses a plain explicit intent with no extras, so the page loads all of its data itself
         * through the view model.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattleRankPage::class.java)
            activity.startActivity(intent)
        }
    }


}


@Composable
fun WordBattleRankChampion(info: WordBattleRankModel.RankInfo?, modifier: Modifier = Modifier) {
    // A null entry renders nothing and takes no space.
    if (info == null) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.wb_purple50), shape = RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box draws its later children on top, so the 96 dp frame icon overlays the 60 dp round
        // avatar centred beneath it.
        Box(
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = info.playerAvatar,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            ELSTIcon(
                modifier = Modifier.size(96.dp),
                id = R.drawable.wb_bg_school_rank_champion
            )
        }
        // Both texts use alignByBaseline, which overrides the Row's Top alignment. This lines up
        // the 24 sp score and the 12 sp unit on a shared baseline.
        Row(verticalAlignment = Alignment.Top) {
            Text(
                modifier = Modifier.alignByBaseline(),
                text = info.playerScore.toString(),
                fontSize = 24.sp,
                color = colorResource(R.color.bus_color_black),
            )
            Text(
                modifier = Modifier.alignByBaseline(),
                text = stringResource(R.string.bus_score),
                fontSize = 12.sp,
                color = colorResource(R.color.bus_color_black)
            )
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 12.dp)
                .padding(horizontal = 12.dp),
            text = info.playerName,
            fontSize = 16.sp,
            color = colorResource(R.color.bus_color_black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * scoreClick defaults to a no-op, so rows built without it ignore taps. WordBattleMyRankInfo is
 * the caller here that supplies a handler.
 */
@Composable
fun WordBattleRankItem(
    info: WordBattleRankModel.RankInfo,
    modifier: Modifier = Modifier,
    scoreClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WordBattleRankNumber(number = info.number)
        AsyncImage(
            model = info.playerAvatar,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(40.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // composed gives each row instance its own remembered lastClickTime and interaction
        // source, and indication = null suppresses the ripple. lastClickTime starts at 0, so the
        // first tap passes the check. For example, taps at t=1000 and t=1300 ms: the second is
        // dropped because 300 < 400, while a tap at t=1450 passes because 450 ≥ 400.
        Row(
            modifier = Modifier.composed {
                // Ignores clicks that come within 400 ms of the last accepted one
                var lastClickTime by remember { mutableLongStateOf(0L) }
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true
                ) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime >= 400L) {
                        lastClickTime = currentTimeMillis
                        scoreClick()
                    }
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With weight(1f), the name takes whatever width is left and ellipsizes on one line,
            // so the score text beside it keeps its full width.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = info.playerName,
                fontSize = 12.sp,
                color = colorResource(R.color.bus_color_black),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                modifier = Modifier.padding(horizontal = 6.dp),
                text = "${info.playerScore}${stringResource(R.string.bus_score)}",
                fontSize = 12.sp,
                color = colorResource(R.color.bus_color_black)
            )
        }
    }
}

@Composable
fun WordBattleRankNumber(number: Int) {
    // The font size depends on the number. 0 gets 14 sp for the "none" string, anything below 100
    // gets 28 sp, and 100 or more gets 22 sp so more digits fit the 48 dp box. For example, 7
    // gives 28 sp and 150 gives 22 sp. For 1 to 3 the value is computed but never used, because
    // those ranks draw an icon.
    val fontSize = if (number == 0) 14.sp else if (number < 100) 28.sp else 22.sp
    when {
        // Ranks 1, 2 and 3 get medal icons. Any other value, including 0 and negatives, falls to
        // the text branch.
        number in 1..3 -> {
            ELSTIcon(
                id = when (number) {
                    1 -> R.drawable.wb_icon_rank_first
                    2 -> R.drawable.wb_icon_rank_second
                    else -> R.drawable.wb_icon_rank_third
                },
                modifier = Modifier.size(48.dp)
            )
        }

        else -> {
            // A number of 0 is shown as the "no rank" string rather than "0". The fixed 48 dp
            // size, together with wrapContentHeight, keeps numbers and medals the same width and
            // vertically centred.
            Text(
                text = if (number == 0) stringResource(R.string.wb_str_rank_none) else "$number",
                modifier = Modifier
                    .size(48.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.bus_color_black),
                fontSize = fontSize,
            )
        }
    }
}

@Composable
fun WordBattleMyRankInfo(
    info: WordBattleRankModel.RankInfo,
    jump2ScoreLog: () -> Unit,
    startBattle: () -> Unit,
) {
    // The blue rounded background wraps both the user's own entry and the start button.
    Row(
        modifier = Modifier
            .background(colorResource(R.color.wb_blue), shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the entry fill the width left beside the button. Passing jump2ScoreLog
        // makes its name-and-score area tappable, unlike the list rows.
        WordBattleRankItem(
            info = info,
            scoreClick = jump2ScoreLog,
            modifier = Modifier.weight(1f)
        )
        // Modifier order matters here. The first vertical padding sits outside the themed
        // background as a margin, and the second padding sits inside it as the button's inset. The
        // debounce state below is separate from the entry's timer, so a tap on one does not block
        // the other.
        Text(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .background(colorResource(R.color.common_theme), shape = RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .align(Alignment.CenterVertically)
                .composed {
                    // Ignores clicks that come within 400 ms of the last accepted one
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime >= 400L) {
                            lastClickTime = currentTimeMillis
                            startBattle()
                        }
                    }
                },
            text = stringResource(R.string.wb_str_start_battle),
            fontSize = 14.sp,
            color = colorResource(R.color.common_white)
        )
    }
}

@Composable
fun WordBattleRankCaptureBox(model: WordBattleRankModel?) {
    // A null model renders nothing.
    if (model == null) return
    // Lays out only the user's own entry from myRankInfo: a 160 dp round avatar, the name, and the
    // score with unit, separated by 12 dp spacers. The rank list is not read.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = model.myRankInfo.playerAvatar,
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            text = model.myRankInfo.playerName,
            fontSize = 20.sp,
            color = colorResource(R.color.bus_color_black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "${model.myRankInfo.playerScore}${stringResource(R.string.bus_score)}",
            fontSize = 20.sp,
            color = colorResource(R.color.bus_color_black)
        )
        // This trailing spacer adds 12 dp below the score on top of the column's 32 dp vertical
        // padding.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

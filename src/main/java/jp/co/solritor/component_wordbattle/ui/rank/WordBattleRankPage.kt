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

class WordBattleRankPage : BaseComposePage() {

    private val viewModel: WordBattleRankViewModel by viewModels()

    override fun setContent(): @Composable () -> Unit {
        return {
            // Kept as local UI state because the scaffold is built before the body that reads
            // uiState; it starts false so no share icon appears while loading.
            var showRightIcon by remember { mutableStateOf(false) }
            ElstScaffold(
                title = viewModel.schoolTitle.collectAsStateWithLifecycle().value,
                rightIcon = if (showRightIcon) R.drawable.wb_icon_share else null,
                onClickBack = { this.finishCurrent() },
                onClickRight = { viewModel.sharedEvent(this) }
            ) {
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                // Keyed on Unit, so the fetch runs once when this content enters composition, not
                // on every recomposition; recreating the activity runs it again.
                LaunchedEffect(Unit) {
                    viewModel.fetchWordBattleSchoolRank()
                }

                // Keyed on the state value, so the icon flag is recomputed on every state change.
                LaunchedEffect(uiState.value) {
                    // The share icon shows only on a Success state with a non-empty rank list;
                    // loading, error or a null list all give false through orFalse().
                    showRightIcon = (uiState.value as? MultiUiState.Success)?.data?.rankList?.isNotEmpty().orFalse()
                }
                StateBox(uiState = uiState.value) { data ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.common_background))
                            .padding(vertical = 12.dp, horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With an empty list, the placeholder takes the remaining height via
                        // weight(1f) and is centered in it.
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
                                // The update-time string resource is used as a format pattern with
                                // data.updateTime as its one argument, in the default locale.
                                Text(
                                    text = String.format(
                                        stringResource(R.string.wb_str_update_time),
                                        data.updateTime
                                    ),
                                    modifier = Modifier.align(Alignment.End),
                                    fontSize = 12.sp,
                                    color = colorResource(id = R.color.common_subtitle)
                                )
                                // The champion is the first entry. This branch only runs on a
                                // non-empty list, so firstOrNull() is never null here, and that
                                // entry is also listed again below.
                                WordBattleRankChampion(
                                    data.rankList.firstOrNull(),
                                    modifier = Modifier.padding(vertical = 8.dp)
                                )
                                // weight(1f) lets the list scroll within the space left over,
                                // keeping the personal rank panel below it on screen.
                                LazyColumn(
                                    modifier = Modifier.weight(1f)
                                ) {
                                    items(items = data.rankList) {
                                        WordBattleRankItem(
                                            rankInfo = it, modifier = Modifier.fillMaxWidth()
                                        )
                                    }
                                }

                                // The third, positional argument is the start-battle action.
                                WordBattleMyRankInfo(
                                    myRankInfo = data.myRankInfo, jump2ScoreLog = {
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
        this.viewModel.fetchWordBattleChallengeResource(this)

    }

    companion object {
        /**
         * No extras or flags are set, so each call pushes a new instance of this page.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattleRankPage::class.java)
            activity.startActivity(intent)
        }
    }


}

/*
 * Shows the outcome of a word battle, with a share action, a button to battle again and a button
 * to leave. The page reads the battle code, resource code and resource id from its launching
 * Intent. It then collects the view model's UI state in setContent and submits the challenge
 * result when the content first appears. That state drives StateBox, which passes the result data
 * to the card and buttons, and the share icon appears only in the Success state. The composables
 * after the page hold no state and get everything through parameters.
 */
package jp.co.solritor.component_wordbattle.ui.result

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.MultiUiState
import jp.co.solritor.elst_wordbattle.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.State
import com.iflytek.elst.library_compose.ui.StateBox
import jp.co.solritor.component_wordbattle.api.WordBattleResultModel

class WordBattleResultPage : BaseComposePage() {
    companion object {
        /**
         * The extra keys must match the ones read in initParams, and resourceId is stored as an
         * Int, so it has to be read back with getIntExtra.
         */
        fun startActivity(activity: Activity, battleCode: String, resourceCode: String, resourceId: Int) {
            val intent = Intent(activity, WordBattleResultPage::class.java)
            intent.putExtra("battle_code", battleCode)
            intent.putExtra("resource_code", resourceCode)
            intent.putExtra("resource_id", resourceId)
            activity.startActivity(intent)
        }
    }

    /**
     * These defaults stay until initParams overwrites them from the Intent extras.
     */
    var resourceId = 0
    var battleCode = ""
    private var resourceCode = ""

    /**
     * A missing string extra becomes an empty string and a missing id becomes 0, and those values
     * are later submitted unchanged.
     */
    override fun initParams() {
        super.initParams()

        battleCode = intent.getStringExtra("battle_code") ?: ""
        resourceCode = intent.getStringExtra("resource_code") ?: ""
        resourceId = intent.getIntExtra("resource_id", 0)
    }

    /**
     * A null rightIcon hides the share button until the state is Success, so sharing is only
     * offered once a result exists, and the activity itself is handed to the share handler.
     */
    override fun setContent(): @Composable (() -> Unit) = {
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        ElstScaffold(
            title = stringResource(id = R.string.wb_str_word_battle),
            onLeftClick = this::finishCurrent,
            onRightClick = {
                viewModel.sharedEvent(this)
            },
            rightIcon = if (state.value is MultiUiState.Success) R.drawable.wb_icon_share else null
        ) {
            // Submit the challenge result once when the page is first shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect starts when this content enters composition and is not
                // restarted by recompositions caused by later state changes.
                viewModel.submitWordBattleChallengeResult(battleCode, resourceId)
            }
            // Retry repeats the exact submit call with the same battleCode and resourceId, while
            // battling again hands the page itself to the view model.
            WordBattleResultContent(
                state = state,
                onRetry = { viewModel.submitWordBattleChallengeResult(battleCode, resourceId) },
                onBack = { finishCurrent() },
                onChallengeAgain = {
                    viewModel.fetchWordBattleChallengeResource(this@WordBattleResultPage)
                }
            )
        }
    }

    /**
     * The viewModels delegate is lazy and scoped to this activity, so the instance is created on
     * first use inside setContent.
     */
    val viewModel by viewModels<WordBattleResultViewModel>()
}


/**
 * The submitted result with a button to battle again and one to leave.
 */
@Composable
fun WordBattleResultContent(
    state: State<MultiUiState<WordBattleResultModel>>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onChallengeAgain: () -> Unit
) {
    // Reading state.value here makes this composable recompose whenever the collected state
    // changes, and StateBox gets the retry callback for its error handling.
    StateBox(uiState = state.value, onRetry = onRetry) { data ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The data is passed on possibly null, and the capture box decides whether anything is
            // drawn.
            WordBattleResultCaptureBox(data)
            // Both buttons use 40dp side padding, and the top padding separates them: 32dp below
            // the card, then 16dp between the two buttons.
            WordBattleResultButton(
                textRes = R.string.wb_str_start_battle,
                btnBackground = R.color.bus_color_green1,
                modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 32.dp),
                onClick = onChallengeAgain
            )
            WordBattleResultButton(
                textRes = R.string.bus_return,
                btnBackground = R.color.common_theme,
                modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 16.dp),
                onClick = onBack
            )
        }
    }
}

@Composable
fun WordBattleResultCaptureBox(data: WordBattleResultModel?) {
    // When data is null nothing is drawn, so only the two buttons remain in the column.
    data?.run { WordBattleResultCard(data) }
}

@Composable
fun WordBattleResultCard(data: WordBattleResultModel) {
    // Modifier order matters: the first 20dp is an outer margin outside the white rounded
    // background, and the last 20dp is inner spacing inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.common_white),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading is always the success text, whatever the counts are.
        Text(
            text = stringResource(id = R.string.wb_str_battle_success),
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.Black,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        ELSTIcon(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .size(161.dp, 112.dp),
            id = R.drawable.wb_icon_battle_success
        )
        // Both items take weight(1f), so they split the width left after the 20dp spacer equally;
        // for example, a 300dp row gives 140dp to each item.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // studyWordCount is shown under the today-learned-words label, and todayWinCount is
            // shown under the points label.
            WordBattleResultCountItem(
                data.studyWordCount,
                R.string.wb_str_today_learned_word,
                Modifier.weight(1f)
            )
            Spacer(Modifier.width(20.dp))
            WordBattleResultCountItem(
                data.todayWinCount,
                R.string.wb_str_get_point,
                Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun WordBattleResultCountItem(count: Int, textRes: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The count is shown exactly as given through a string template, so 0 appears as "0" and
        // is not hidden.
        Text(
            text = "$count",
            modifier = Modifier.padding(bottom = 4.dp),
            color = colorResource(id = R.color.common_theme),
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(id = textRes),
            color = colorResource(id = R.color.common_theme),
            fontSize = 14.sp
        )
    }
}

@Composable
fun WordBattleResultButton(
    textRes: Int,
    btnBackground: Int,
    modifier: Modifier = Modifier, onClick: () -> Unit = {}
) {
    // The button is a Text with a fixed 48dp height and a 24dp corner radius, half its height,
    // which makes a pill shape. wrapContentHeight centres the text vertically inside those 48dp.
    // Because the caller's modifier comes first, its padding stays outside both the background and
    // the debounced click area.
    Text(
        text = stringResource(id = textRes),
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                colorResource(id = btnBackground),
                RoundedCornerShape(24.dp)
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .debounceClickable(onClick = onClick),
        color = colorResource(id = R.color.common_white),
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}

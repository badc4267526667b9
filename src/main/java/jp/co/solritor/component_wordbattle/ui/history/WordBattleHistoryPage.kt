/*
 * Shows a list of past word-battle seasons on an Android screen built with Compose. The activity's
 * view model supplies a list UI state and a dialog-text flow. setContent collects both, starts the
 * score fetch once, and draws each season with WordBattleHistoryItem, which uses
 * WordBattleHistorySeasonData for its three stat columns. Tapping a row's rule text pushes that
 * season's explanation into the view model, which makes the dialog appear. Tapping the glory-wall
 * text opens the medal page for that season's id.
 */
package jp.co.solritor.component_wordbattle.ui.history

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.DefaultEmptyLayout
import com.iflytek.elst.library_compose.ui.StateBox
import jp.co.solritor.component_wordbattle.ui.medal.WordBattleMedalsPage
import jp.co.solritor.component_wordbattle.widgets.WordBattleExplainDialog
import jp.co.solritor.elst_wordbattle.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.elst.library_compose.ui.draw9Patch
import jp.co.solritor.component_wordbattle.api.WordBattleHistoryModel

/**
 * Activity hosting the history list; it holds no list state itself and forwards every user action
 * either to the view model or to another page.
 */
class WordBattleHistoryPage : BaseComposePage() {

    /**
     * Created lazily on first access and scoped to this activity, so the fetched state survives
     * configuration changes.
     */
    private val viewModel: WordBattleHistoryViewModel by viewModels()

    private var resourceCode: String = ""
    private var resourceId: Int = 0

    companion object {
        /**
         * Builds an explicit intent with no extras, so an activity started this way reads the
         * defaults in initParams.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, WordBattleHistoryPage::class.java))
        }
    }

    /**
     * Calls the base setup first, then reads the launch extras; a missing string becomes "" and a
     * missing int becomes 0, so neither field is ever null.
     */
    override fun initParams() {
        super.initParams()
        resourceCode = intent.getStringExtra("resource_code") ?: ""
        resourceId = intent.getIntExtra("resource_id", 0)
    }

    /**
     * Returns the screen's composable content as a lambda rather than composing it directly.
     */
    override fun setContent(): @Composable () -> Unit {
        return {
            ElstScaffold(title = stringResource(R.string.wb_str_record_break), onLeftClick = { finishCurrent() }) {
                // Both flows are collected only while the lifecycle is at least STARTED, so a
                // backgrounded screen stops pulling updates.
                val showExplainDialog = viewModel.getShowExplainDialog().collectAsStateWithLifecycle()
                val uiState = viewModel.getUiState().collectAsStateWithLifecycle()
                // Keyed on Unit, so the fetch runs once when this content enters composition and
                // is not repeated on recomposition; it runs again only if the content is composed
                // anew, such as after the activity is recreated.
                LaunchedEffect(Unit) {
                    viewModel.fetchWordBattleMySeasonScores()
                }
                // 说明dialog
                if (showExplainDialog.value.length > 0) {
                    // Passes the current explanation text to the dialog. The callback calls
                    // setShowExplainDialog without an argument, and the dialog stays on screen
                    // only while the collected text has a length above zero.
                    WordBattleExplainDialog(showExplainDialog.value) {
                        viewModel.setShowExplainDialog()
                    }
                }
                // 列表
                StateBox(uiState = uiState.value) { data ->
                    Column(modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.common_background))
                        .padding(vertical = 20.dp, horizontal = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        // 列表
                        if (data.itemList.isEmpty()) {
                            // An empty season list gets the shared empty placeholder instead of a
                            // blank LazyColumn.
                            DefaultEmptyLayout()
                        } else {
                            // Composes only the rows currently visible. Items are given no key, so
                            // rows are tracked by position.
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                items(data.itemList) { item ->
                                    WordBattleHistoryItem(item, {
                                        // Hands this row's own explanation to the view model,
                                        // which is what makes the dialog above appear.
                                        viewModel.setShowExplainDialog(item.seasonExplain)
                                    }){
                                        // Opens the medal page for the season of the tapped row.
                                        jump2Medals(item.seasonId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the medal activity with this page as the launching activity.
     */
    private fun jump2Medals(seasonId: Int) {
        WordBattleMedalsPage.startActivity(this, seasonId)
    }

}


/**
 * Draws one season as a framed card with two stacked panels. The upper panel, rounded on its top
 * corners, holds the name, the rule button and the date range. The lower panel, rounded on its
 * bottom corners, holds the ranking line, the glory-wall button and three stat columns. The two
 * click lambdas are wired straight to those buttons.
 */
@Composable
fun WordBattleHistoryItem(
    data: WordBattleHistoryModel.SeasonInfo,
    seasonExplainClick: () -> Unit,
    seasonMedalClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 9-patch stroke is drawn before the padding, so it covers the card's full size
            // while the inner panels are inset by 20dp and 19dp, leaving the frame visible around
            // them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .draw9Patch(
                        LocalContext.current,
                        R.drawable.wb_bg_season_history_stroke
                    )
                    .padding(horizontal = 20.dp, vertical = 19.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = R.color.wb_purple200),
                            shape = RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 8.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .padding(horizontal = 20.dp, vertical = 12.dp)

                ) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the name all the width the rule button leaves over,
                        // which pushes the button to the row's end.
                        Text(
                            text = data.seasonName,
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = R.color.bus_color_black),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The background comes before the padding, so the white pill also covers
                        // the padded area around the label.
                        Text(
                            text = stringResource(R.string.wb_str_battle_rule),
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.common_white),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .debounceClickable(nonRipple = true, onClick = seasonExplainClick),
                            color = colorResource(id = R.color.wb_purple100),
                            fontSize = 12.sp
                        )
                    }
                    // Joins the raw begin and end strings with a hyphen and applies no date
                    // formatting.
                    Text(
                        text = data.seasonBeginDate + "-" + data.seasonEndDate,
                        color = colorResource(R.color.bus_color_black),
                        fontSize = 12.sp
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = R.color.wb_purple300),
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 8.dp
                            )
                        )
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Fills the resource template with seasonNumber through String.format in
                        // the default locale. If the template holds a %d placeholder, a
                        // seasonNumber of 3 is shown as 3 in that spot.
                        Text(
                            text = String.format(
                                stringResource(R.string.wb_str_last_ranking),
                                data.seasonNumber
                            ),
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = R.color.common_white),
                            fontSize = 16.sp
                        )
                        Text(
                            text = stringResource(R.string.wb_str_glory_wall),
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.common_white),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 4.dp)
                                .debounceClickable(nonRipple = true, onClick = seasonMedalClick),
                            color = colorResource(id = R.color.wb_purple100),
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The three stat columns are separated by two equal-weight spacers that share
                    // the leftover width. With a 300dp row and columns of 60, 80 and 60dp, 100dp
                    // is left, so each spacer gets 50dp.
                    Row(modifier = Modifier.fillMaxWidth()){
                        WordBattleHistorySeasonData(data.wordCount, stringResource(R.string.wb_str_word), stringResource(R.string.wb_str_total_word))
                        Spacer(modifier = Modifier.weight(1f))
                        WordBattleHistorySeasonData(data.seasonScore, stringResource(R.string.qs_score), stringResource(R.string.wb_str_learn_credit))
                        Spacer(modifier = Modifier.weight(1f))
                        WordBattleHistorySeasonData(data.studyDays, stringResource(R.string.wb_str_day), stringResource(R.string.wb_str_learn_day))
                    }
                }
            }
        }
        // Adds a 20dp gap below every card, including the last one, which separates the rows of
        // the LazyColumn.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Stacks a value and its unit on one line above a smaller type label, all centered horizontally
 * within a column that wraps its content.
 */
@Composable
fun WordBattleHistorySeasonData(data: Int, dataUnit: String, dataType: String) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // alignByBaseline lines the 18sp number up with the 12sp unit along the text baseline.
        // Without it the Row would align their tops and the smaller unit would sit too high.
        Row {
            Text(
                text = data.toString(),
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.wb_purple500),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = dataUnit,
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.wb_purple500),
                fontSize = 12.sp
            )
        }
        // The label sits below the value and uses a lighter purple than the number and unit.
        Text(
            text = dataType,
            color = colorResource(id = R.color.wb_purple50),
            fontSize = 12.sp
        )
    }
}

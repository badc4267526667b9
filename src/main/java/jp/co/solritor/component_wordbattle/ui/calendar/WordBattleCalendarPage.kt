package jp.co.solritor.component_wordbattle.ui.calendar

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import com.kizitonwose.calendar.core.CalendarDay
import java.time.YearMonth
import jp.co.solritor.elst_wordbattle.R

class WordBattleCalendarPage : BaseComposePage() {
    private val viewModel: WordBattleCalendarViewModel by viewModels()

    override fun setContent(): @Composable (() -> Unit) {
        return {
            ElstScaffold(
                title = stringResource(R.string.wb_str_word_battle),
                onBackPressed = { finishCurrent() }
            ) {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val powerCount by viewModel.powerCount.collectAsStateWithLifecycle()
                val powerPerDay by viewModel.powerPerDay.collectAsStateWithLifecycle()
                val reSignedResult by viewModel.reSignedResult.collectAsStateWithLifecycle()
                var selectMode by remember { mutableStateOf(false) }
                // A snapshot list, so the card and the controller's count recompose whenever a day
                // is added or removed.
                val selections = remember { mutableStateListOf<CalendarDay>() }
                // Keyed on Unit, so the current month's calendar is fetched once while this
                // content stays composed, with the month in YearMonth's "yyyy-MM" text form.
                LaunchedEffect(Unit) {
                    viewModel.fetchWordBattleMonthCalendar(
                        YearMonth.now().toString(), showEmptyView = true, setError = true
                    )
                }
                // Leave select mode once a re-sign has succeeded
                LaunchedEffect(reSignedResult) {
                    // The result is compared to true because it is nullable. Resetting it
                    // afterwards means a later success changes the key again and re-runs this
                    // effect.
                    if (reSignedResult == true) {
                        selectMode = false
                        selections.clear()
                        viewModel.resetReSignedResult()
                    }
                }
                StateBox(uiState = uiState) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp)
                            .verticalScroll(rememberScrollState())
                    ) {

                        WordBattleCalendarCard(selectMode, selections, viewModel) {
                            // Tapping a day toggles it: a second tap deselects it, and a day is
                            // added only when absent, so the list never holds duplicates.
                            if (selections.contains(it)) {
                                selections.remove(it)
                            } else {
                                selections.add(it)
                            }
                        }

                        WordBattleCalendarController(
                            selectMode,
                            powerPerDay,
                            powerCount,
                            selections.size,
                            { viewModel.submitWordBattleReSigned(selections) },
                            { selectMode = true })
                        { selectMode = false; selections.clear() }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Launches this page from the given activity with no extras.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattleCalendarPage::class.java)
            activity.startActivity(intent)
        }
    }
}

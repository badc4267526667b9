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

class WordBattleHistoryPage : BaseComposePage() {

    /**
     * The activity-scoped view model keeps loaded state across configuration changes.
     */
    private val viewModel: WordBattleHistoryViewModel by viewModels()

    private var resourceCode: String = ""
    private var resourceId: Int = 0

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, WordBattleHistoryPage::class.java))
        }
    }

    override fun initParams() {
        super.initParams()
        // A missing extra leaves the code empty and the id at 0; the companion starter passes
        // neither extra.
        resourceCode = intent.getStringExtra("resource_code") ?: ""
        resourceId = intent.getIntExtra("resource_id", 0)
    }

    override fun setContent(): @Composable () -> Unit {
        return {
            ElstScaffold(title = stringResource(R.string.wb_str_record_break), onBack = { finishCurrent() }) {
                // Collection pauses while the activity is below STARTED.
                val showExplainDialog = viewModel.showExplainDialog.collectAsStateWithLifecycle()
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                // LaunchedEffect keyed on Unit fetches the season scores once when this content
                // enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.fetchWordBattleMySeasonScores()
                }
                // 说明dialog
                if (showExplainDialog.value.length > 0) {
                    // The explain dialog shows only while the explain text is non-empty; its
                    // dismiss callback calls setShowExplainDialog() with no argument.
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
                            // An empty item list shows the shared empty layout instead of a blank
                            // LazyColumn.
                            DefaultEmptyLayout()
                        } else {
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                items(data.itemList) { item ->
                                    WordBattleHistoryItem(item, {
                                        // The first callback opens this season's explanation, and
                                        // the trailing one opens its medals page.
                                        viewModel.setShowExplainDialog(item.seasonExplain)
                                    }){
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

    private fun jump2Medals(seasonId: Int) {
        WordBattleMedalsPage.startActivity(this, seasonId)
    }

}

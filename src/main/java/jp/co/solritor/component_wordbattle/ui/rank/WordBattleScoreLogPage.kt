package jp.co.solritor.component_wordbattle.ui.rank

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import jp.co.solritor.elst_wordbattle.R

class WordBattleScoreLogPage : BaseComposePage() {
    /**
     * Scoped to this activity, so the state outlives configuration changes.
     */
    private val viewModel: WordBattleRankViewModel by viewModels()

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattleScoreLogPage::class.java)
            activity.startActivity(intent)
        }
    }

    override fun setContent(): @Composable () -> Unit = {
        ElstScaffold(
            title = stringResource(R.string.wb_str_word_battle),
            onBackClick = {
                finishCurrent()
            },
        ) {
            // Collection pauses while the page is below STARTED, so hidden screens do not process
            // score updates.
            val state by viewModel.scoreUiState.collectAsStateWithLifecycle()
            // Keyed on Unit, so the fetch runs once when this content enters composition, not on
            // every recomposition; a recreated activity composes anew and fetches again.
            LaunchedEffect(Unit) {
                viewModel.fetchWordBattleMyScoreInfo()
            }
            StateBox(state = state) { scoreInfo ->
                WordBattleScoreLogPageContent(scoreInfo)
            }
        }
    }
}

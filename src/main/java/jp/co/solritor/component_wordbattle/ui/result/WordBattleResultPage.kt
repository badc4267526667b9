package jp.co.solritor.component_wordbattle.ui.result

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.MultiUiState
import jp.co.solritor.elst_wordbattle.R

class WordBattleResultPage : BaseComposePage() {
    companion object {
        /**
         * Extra keys must match the ones read in initParams; a missing extra does not fail there
         * but falls back to "" or 0.
         */
        fun startActivity(activity: Activity, battleCode: String, resourceCode: String, resourceId: Int) {
            val intent = Intent(activity, WordBattleResultPage::class.java)
            intent.putExtra("battle_code", battleCode)
            intent.putExtra("resource_code", resourceCode)
            intent.putExtra("resource_id", resourceId)
            activity.startActivity(intent)
        }
    }

    var resourceId = 0
    var battleCode = ""
    private var resourceCode = ""

    override fun initParams() {
        super.initParams()

        // Absent extras become "" and 0 rather than null, so the submit call always gets non-null
        // arguments.
        battleCode = intent.getStringExtra("battle_code") ?: ""
        resourceCode = intent.getStringExtra("resource_code") ?: ""
        resourceId = intent.getIntExtra("resource_id", 0)
    }

    override fun setContent(): @Composable (() -> Unit) = {
        val state = viewModel.uiState.collectAsStateWithLifecycle()
        ElstScaffold(
            title = stringResource(id = R.string.wb_str_word_battle),
            onFinishedClick = this::finishCurrent,
            onRightClickListener = {
                viewModel.sharedEvent(this as AppCompatActivity)
            },
            rightIcon = if (state.value is MultiUiState.Success) R.drawable.wb_icon_share else null
        ) {
            // Submit the challenge result once when the page is first shown
            LaunchedEffect(Unit) {
                // With a Unit key this is not restarted by recomposition; it runs again only when
                // this content newly enters composition.
                viewModel.submitWordBattleChallengeResult(battleCode, resourceId)
            }
            WordBattleResultContent(
                state = state,
                onRetry = { viewModel.submitWordBattleChallengeResult(battleCode, resourceId) },
                onBack = { finishCurrent() },
                onChallengeAgain = {
                    viewModel.fetchWordBattleChallengeResource(this@WordBattleResultPage as AppCompatActivity)
                }
            )
        }
    }

    /**
     * Lazy; it is first read inside the composable, once the activity exists.
     */
    val viewModel by viewModels<WordBattleResultViewModel>()
}

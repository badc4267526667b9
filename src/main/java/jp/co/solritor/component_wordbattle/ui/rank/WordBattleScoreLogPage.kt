/*
 * Shows the player's word battle score and its log as an Android screen. The activity gets an
 * activity-scoped rank view model, asks it once to fetch the score info, and renders the collected
 * score state through StateBox. StateBox passes a WordBattleScoreInfoModel to the content
 * composable, which draws the total score above a rounded white panel holding the shared log
 * header and list.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.solritor.component_wordbattle.api.WordBattleScoreInfoModel
import jp.co.solritor.component_wordbattle.ui.power.WordBattleLogHeader
import jp.co.solritor.component_wordbattle.ui.power.WordBattlePowerLogList
import jp.co.solritor.elst_wordbattle.R

class WordBattleScoreLogPage : BaseComposePage() {
    private val viewModel: WordBattleRankViewModel by viewModels()

    companion object {
        // The intent carries no extras, so the page needs no arguments; its data comes from the
        // view model fetch.
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattleScoreLogPage::class.java)
            activity.startActivity(intent)
        }
    }

    override fun setContent(): @Composable () -> Unit = {
        ElstScaffold(
            title = stringResource(R.string.wb_str_word_battle),
            onLeftClick = {
                finishCurrent()
            },
        ) {
            // Collection pauses while the activity is below STARTED, so updates emitted in the
            // background show on return.
            val state by viewModel.scoreUiState.collectAsStateWithLifecycle()
            // The Unit key runs the fetch once when this content enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchWordBattleMyScoreInfo()
            }
            StateBox(uiState = state) { scoreInfo ->
                WordBattleScoreLogPageContent(scoreInfo)
            }
        }
    }
}

/**
 * My battle score and its log, in the same list as the power log.
 */
@Composable
internal fun WordBattleScoreLogPageContent(scoreInfo: WordBattleScoreInfoModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.common_background))
            .padding(12.dp)
    ) {
        // Joins the number and the localized label with a space, e.g. a score of 120 shows as
        // "120" followed by the label.
        Text(
            text = "${scoreInfo.score} ${stringResource(R.string.qs_score)}",
            modifier = Modifier.padding(vertical = 12.dp),
            color = colorResource(id = R.color.common_title),
            fontSize = 18.sp
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(id = R.color.common_white), RoundedCornerShape(8.dp))
                .padding(8.dp)
        ) {
            WordBattleLogHeader()
            // Reuses the power log list for the score log entries.
            WordBattlePowerLogList(scoreInfo.logInfo)
        }
    }
}

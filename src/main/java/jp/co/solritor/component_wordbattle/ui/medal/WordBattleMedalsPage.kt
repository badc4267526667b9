package jp.co.solritor.component_wordbattle.ui.medal

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.library_common.utils.orFalse
import jp.co.solritor.component_wordbattle.api.WordBattleMedalsModel
import jp.co.solritor.elst_wordbattle.R

class WordBattleMedalsPage : BaseComposePage() {

    private val viewModel: WordBattleMedalViewModel by viewModels()
    private var seasonId: Int? = null

    override fun initParams() {
        super.initParams()
        // A missing or null extra reads back as 0, so seasonId is never null after this and the
        // fetch always receives a number.
        seasonId = intent.getIntExtra(KEY_SEASON_ID, 0)
    }

    companion object {

        private const val KEY_SEASON_ID = "season_id"

        fun startActivity(
            activity: Activity,
            seasonId: Int? = null
        ) {
            val intent = Intent(
                activity,
                WordBattleMedalsPage::class.java
            )
            intent.putExtra(KEY_SEASON_ID, seasonId)
            activity.startActivity(intent)
        }
    }


    override fun setContent(): @Composable () -> Unit = {
        var showRightIcon by remember{ mutableStateOf(false) }

        ElstScaffold(
            title = stringResource(R.string.wb_str_word_battle),
            onBackPressed = {
                finishCurrent()
            },
            rightIcon = if(showRightIcon) R.drawable.wb_icon_share else null,
            onRightIconTap = {
                viewModel.sharedEvent(this@WordBattleMedalsPage)
            }
        ) {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on Unit so the fetch runs once when this content enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchWordBattleMyMedals(seasonId)
            }

            // The share icon is shown only when there are medals to share.
            LaunchedEffect(uiState) {
                // Loading and error states fail the safe cast and give null, which hides the icon.
                val data = (uiState as? MultiUiState.Success<WordBattleMedalsModel>)?.data

                // orFalse turns a null list or null data into false.
                showRightIcon = data?.itemList?.isNotEmpty().orFalse()
            }

            StateBox(uiState = uiState) {
                WordBattleMedalsContent()
            }
        }
    }
}

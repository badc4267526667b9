/*
 * Shows the signed-in user's word-battle medals for one season as a three-column grid, with a
 * share action in the top bar. The activity reads the season id from its intent, asks the view
 * model to load medals once, and shows the view model's UI state through StateBox. A success state
 * whose item list is non-empty turns the share icon on. The card and item composables are public,
 * so other screens can render the same grid.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlin.math.ceil

class WordBattleMedalsPage : BaseComposePage() {

    private val viewModel: WordBattleMedalViewModel by viewModels()
    /**
     * Nullable in type only: initParams always sets it before content runs, so the fetch receives
     * a value.
     */
    private var seasonId: Int? = null

    override fun initParams() {
        super.initParams()
        // When the extra is missing, getIntExtra falls back to 0, so the fetch then receives
        // season 0.
        seasonId = intent.getIntExtra(KEY_SEASON_ID, 0)
    }

    companion object {

        private const val KEY_SEASON_ID = "season_id"

        /**
         * Launches the page from any activity. The season id is passed through the intent extra
         * that initParams reads back.
         */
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


    /**
     * The share icon flag lives in Compose state, so changing it recomposes ElstScaffold with or
     * without the right icon.
     */
    override fun setContent(): @Composable () -> Unit = {
        var showRightIcon by remember{ mutableStateOf(false) }

        ElstScaffold(
            title = stringResource(R.string.wb_str_word_battle),
            onLeftClick = {
                finishCurrent()
            },
            rightIcon = if(showRightIcon) R.drawable.wb_icon_share else null,
            onRightClick = {
                viewModel.sharedEvent(this@WordBattleMedalsPage)
            }
        ) {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on Unit, so the fetch runs once each time this content enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchWordBattleMyMedals(seasonId)
            }

            // The share icon is shown only when there are medals to share.
            LaunchedEffect(uiState) {
                // Any non-success state casts to null here. orFalse then turns the null into
                // false, which hides the icon during loading and on errors.
                val data = (uiState as? MultiUiState.Success<WordBattleMedalsModel>)?.data

                showRightIcon = data?.itemList?.isNotEmpty().orFalse()
            }

            StateBox(uiState = uiState) {
                WordBattleMedalsContent(it)
            }
        }
    }
}


@Composable
fun WordBattleMedalCaptureBox(
    model: WordBattleMedalsModel?,
) {
    // A null model draws nothing, so callers can pass a model that has not loaded yet.
    if (model == null) return

    WordBattleMedalCard(model)
}

@Composable
fun WordBattleMedalCard(model: WordBattleMedalsModel) {
    // The heightIn cap gives the lazy grid a finite height when a parent measures it with
    // unbounded height. Worked example: 4 medals give ceil(4/3f)=2 rows, so the cap is 400dp. 0
    // medals give a 0dp cap.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .background(colorResource(R.color.wb_color_selected_bg))
            .padding(12.dp)
            // At most 200dp per row of three medals
            .heightIn(
                max = (ceil(model.itemList.size / 3f).toInt() * 200).dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // There is one cell per medal, in list order, so three medals fill one row.
        items(model.itemList) { medal ->
            WordBattleMedalItem(medal)
        }
    }
}

@Composable
fun WordBattleMedalItem(item: WordBattleMedalsModel.Medal) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Medal image is loaded asynchronously from item.medalImage and fitted inside a fixed
        // 104dp box so every cell keeps the same image size.
        AsyncImage(
            model = item.medalImage,
            contentDescription = null,
            modifier = Modifier.size(104.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = item.medalName,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.common_title),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        // The wb_str_level resource is used as a format pattern, with item.level filled in.
        Text(
            text = "${stringResource(R.string.wb_str_level).format(item.level)}",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.common_theme),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

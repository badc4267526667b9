/*
 * Shows a swipeable preview of the words for a word battle and leads on to the tip page that
 * follows it. The activity reads a resource code and id from its intent in initParams, asks the
 * view model to load the preview with that code once the content is composed, and lays out a
 * position header, a pager of word cards and a control column. The pager's current page ties these
 * together: it sets the header text, triggers the swipe sound and picks which word's audio file
 * goes to the view model on an audio tap.
 */
package jp.co.solritor.component_wordbattle.ui.preview

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.iflytek.elst.library_compose.base.utils.noRippleClickable
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import jp.co.solritor.component_wordbattle.api.WordBattleSelectModel
import jp.co.solritor.elst_wordbattle.R

/**
 * Word preview before a battle: one card per word of the downloaded set, with its audio, then on
 * to the tip page that starts the battle.
 */
class WordBattlePreviewPage : BaseComposePage() {
    private var resourceCode: String = ""
    private var resourceId: Int = 0
    /**
     * Obtained with viewModels(), so the view model is scoped to this activity and survives
     * configuration changes, while the composition and its pager state are rebuilt.
     */
    private val viewModel: WordBattlePreviewViewModel by viewModels()

    /**
     * If an extra is missing, this gives an empty code and an id of 0. Both values are passed on
     * unchanged to the view model and to the tip page.
     */
    override fun initParams() {
        super.initParams()
        resourceCode = intent.getStringExtra("resource_code") ?: ""
        resourceId = intent.getIntExtra("resource_id", 0)
    }

    override fun setContent(): @Composable () -> Unit = {
        ElstScaffold(
            title = stringResource(R.string.wb_str_word_battle),
            onLeftClick = { finishCurrent() }
        ) {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val audioPlayStatus by viewModel.audioPlayStatus.collectAsStateWithLifecycle()
            // The page count is given as a lambda, so the pager reads the list size whenever it
            // needs it instead of keeping the size from the moment it was created.
            val pagerState = rememberPagerState { viewModel.selectModels.size }

            // Keyed on Unit, so the load runs once each time this content enters composition.
            // After an activity recreation it runs again against the same view model.
            LaunchedEffect(Unit) {
                viewModel.getWordBattlePreviewInfo(resourceCode)
            }

            StateBox(uiState = uiState) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Uses the same selectModels list as the pager, so the total in the header
                    // matches the number of cards.
                    WordBattleIndexHeader(pagerState.currentPage, viewModel.selectModels.size)
                    Box(modifier = Modifier.weight(1f)) {
                        WordBattlePreviewCard(pagerState, viewModel.selectModels)
                    }
                    WordBattlePreviewControl(
                        audioPlayStatus = audioPlayStatus,
                        onAudioClick = {
                            viewModel.selectModels.getOrNull(pagerState.currentPage)?.let {
                                // Only the audio file of the card being shown is handed over. The
                                // resulting play status comes back through audioPlayStatus and
                                // changes the icon.
                                viewModel.audioClick(it.audioFile)
                            }
                        },
                        onStartAction = {
                            WordBattlePreviewTipPage.startActivity(this@WordBattlePreviewPage, resourceCode, resourceId)
                            finishCurrent()
                        }
                    )
                }
            }
        }
    }

    /**
     * The extra keys written here must match the ones read in initParams, or the page falls back
     * to an empty code and id 0.
     */
    companion object {
        fun startActivity(activity: Activity, resourceCode: String, resourceId: Int) {
            val intent = Intent(activity, WordBattlePreviewPage::class.java)
            intent.putExtra("resource_code", resourceCode)
            intent.putExtra("resource_id", resourceId)
            activity.startActivity(intent)
        }
    }
}

@Composable
fun WordBattleIndexHeader(
    index: Int,
    totalSize: Int
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // currentPage starts at zero, hence the +1: the first of 10 cards shows "1/10".
        Text(
            text = "${index + 1}/${totalSize}",
            color = colorResource(R.color.common_subtitle),
            fontSize = 12.sp
        )
    }
}

@Composable
fun WordBattlePreviewCard(
    pagerState: PagerState,
    dataList: List<WordBattleSelectModel>
) {
    // Play a swipe sound whenever the current page changes
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page as soon as collection starts, so the sound also
        // plays once when the pager first appears. After that it plays again only when the page
        // really changes, because equal consecutive values are not emitted again.
        snapshotFlow { pagerState.currentPage }.collect {
            FeedbackSoundPlayer.playSound("ringtone_wb_swipe")
        }
    }
    // The 20 dp horizontal content padding leaves room for the edges of the neighbouring cards,
    // and pageSpacing keeps them 10 dp apart.
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        pageSpacing = 10.dp,
        pageContent = { page ->
            val model = dataList[page]
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 352.dp)
                    .background(
                        color = colorResource(id = R.color.common_white),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.wb_str_practice),
                    color = colorResource(id = R.color.base_theme_color),
                    fontSize = 14.sp
                )
                // weight(1f) makes this inner column take whatever height is left in the card
                // below the label. Together with the 352 dp minimum height, this keeps the word
                // block vertically centred even when the text is short.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    HtmlText(
                        text = model.screenText,
                        color = colorResource(id = R.color.common_title),
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold
                    )
                    HtmlText(
                        text = model.ipa,
                        color = colorResource(id = R.color.common_subtitle),
                        fontSize = 14.sp
                    )
                    HtmlText(
                        text = model.mean,
                        color = colorResource(id = R.color.common_subtitle),
                        fontSize = 14.sp
                    )
                }
            }
        }
    )
}

@Composable
fun WordBattlePreviewControl(
    audioPlayStatus: Int,
    onAudioClick: () -> Unit,
    onStartAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a status of 2 selects the playing drawable. Any other value, including the initial
        // one, shows the pause drawable.
        val iconId = if (audioPlayStatus == 2) {
            R.drawable.qs_bg_btn_audio_playing
        } else {
            R.drawable.qs_bg_btn_audio_pause
        }
        ELSTIcon(
            modifier = Modifier
                .size(60.dp)
                .noRippleClickable { onAudioClick() },
            id = iconId
        )
        // Modifier order matters here: both paddings come before background and the click handler.
        // The coloured button is therefore inset 50 dp on each side and sits 24 dp below the icon,
        // and only that coloured area responds to taps. A corner radius of 24 dp on a height of 48
        // dp gives fully rounded ends.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 50.dp)
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = colorResource(id = R.color.base_theme_color),
                    shape = RoundedCornerShape(24.dp)
                )
                .debounceClickable(
                    nonRipple = true,
                    enabled = true,
                    debounceInterval = 400L
                ) {
                    // The page itself supplies this action. It starts the tip page with the same
                    // code and id and then calls finishCurrent.
                    onStartAction()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.wb_str_start_battle),
                color = colorResource(id = R.color.common_white),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

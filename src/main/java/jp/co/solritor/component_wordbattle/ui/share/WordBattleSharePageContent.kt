/*
 * Shows a share poster for one of five shared types and lets the user share it. The companion's
 * startActivity puts the JSON data and the type's int value into the intent, and initParams reads
 * them back and starts the matching fetch on the view model. setContent collects the view model's
 * uiState and draws the poster inside a CaptureBox bound to a remembered graphicsLayer. The four
 * share buttons pass that same layer to the view model. WordBattleSharePageQrCode reads the page's
 * sharedType and viewModel to choose and fill the poster.
 */
package jp.co.solritor.component_wordbattle.ui.share

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import com.iflytek.elst.library_compose.base.BaseComposePage
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.elst.library_compose.widgets.CaptureBox
import jp.co.solritor.elst_wordbattle.R as ThemeR

/**
 * 分享页面Page
 */
class WordBattleSharePage : BaseComposePage() {

    /**
     * The viewModels delegate scopes the view model to this activity, so the fetch started in
     * initParams and the uiState collected in setContent use the same instance.
     */
    val viewModel by viewModels<WordBattleShareViewModel>()
    /**
     * Only initParams sets this, and WordBattleSharePageQrCode reads it during composition to pick
     * the poster, so initParams must run before content is drawn.
     */
    var sharedType = WordBattleSharedType.Main
        private set

    override fun initParams() {
        super.initParams()
        // When the extra is absent, the Main value is the default, so the page falls back to the
        // profile poster.
        sharedType = intent.getIntExtra(KEY_SHARED_TYPE, WordBattleSharedType.Main.value).toWordBattleSharedType()
        // A missing extra becomes an empty string rather than null; the Power branch ignores the
        // data entirely.
        val captureData = intent.getStringExtra(KEY_SHARED_DATA).orEmpty()
        // The when has no else branch, so each enum constant triggers exactly one fetch, and a new
        // constant must be added here.
        when (sharedType) {
            WordBattleSharedType.Main -> viewModel.fetchProfileModel(captureData)
            WordBattleSharedType.Result -> viewModel.fetchResultModel(captureData)
            WordBattleSharedType.Power -> viewModel.fetchPowerModel()
            WordBattleSharedType.Rank -> viewModel.fetchRankModel(captureData)
            WordBattleSharedType.Medal -> viewModel.fetchMedalModel(captureData)
        }
    }

    override fun setContent(): @Composable () -> Unit = {
            MaterialTheme {
                val context = LocalContext.current
                // One layer is kept across recompositions and handed both to CaptureBox and to
                // every share callback, so all shares act on the same layer.
                val graphicsLayer = rememberGraphicsLayer()
                // Collection pauses while the lifecycle is below started and resumes when it
                // returns to started.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                // The content lambda receives a string from the state, which is passed on as the
                // QR code path.
                StateBox(
                    Modifier.fillMaxSize(),
                    uiState
                ) { qrCodePath ->
                    Column(
                        modifier = Modifier.fillMaxSize()
                            .background(colorResource(ThemeR.color.common_background))
                    ) {
                        ELSTIcon(
                            id = ThemeR.drawable.common_icon_close_thin,
                            modifier = Modifier
                                .padding(start = 32.dp)
                                .padding(vertical = 8.dp)
                                .size(32.dp)
                                .debounceClickable(
                                    nonRipple = true,
                                    enabled = true,
                                    debounceInterval = 400L
                                ) {
                                    // Closing only finishes this activity; the 400 ms debounce
                                    // interval above applies to taps on the icon.
                                    finish()
                                }
                        )
                        // weight(1f) gives the box whatever height the close icon and bottom bar
                        // leave over, and verticalScroll lets a tall poster scroll instead of
                        // being cut off.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.Center,
                        ) {
                            CaptureBox(
                                graphicsLayer = graphicsLayer,
                                content = {
                                    WordBattleSharePageQrCode(qrCodePath, this@WordBattleSharePage)
                                }
                            )
                        }
                        // 底部操作
                        WordBattleShareBottom(
                            shareForLine = { viewModel.shareForLine(context, graphicsLayer) },
                            shareForInstagram = { viewModel.shareForInstagram(context, graphicsLayer) },
                            shareForLocal = { viewModel.shareForLocal(graphicsLayer) },
                            shareForMore = { viewModel.shareForMore(context, graphicsLayer) }
                        )
                    }
                }
            }
    }

    companion object {
        /**
         * startActivity writes these keys and initParams reads them, so both sides must use the
         * same names.
         */
        private const val KEY_SHARED_DATA = "shared_data"
        private const val KEY_SHARED_TYPE = "shared_type"

        /**
         * Opens the poster for the given type; dataJson is the page's model as JSON (the power
         * poster fetches its own data).
         */
        fun startActivity(activity: Activity, dataJson: String, type: WordBattleSharedType) {
            val intent = Intent(activity, WordBattleSharePage::class.java)
            intent.putExtra(KEY_SHARED_DATA, dataJson)
            // The type travels as its int value and is turned back into the enum in initParams.
            intent.putExtra(KEY_SHARED_TYPE, type.value)
            activity.startActivity(intent)
        }
    }
}

@Composable
fun WordBattleSharePageQrCode(
    qrCode: String,
    page: WordBattleSharePage
) {
    // A fixed 300 dp width makes the captured image the same width on every screen; the poster of
    // the chosen type sits above the card with the invite QR code.
    Column(
        modifier = Modifier
            .width(300.dp)
            .wrapContentHeight()
            .background(Color.White)
            .padding(vertical = 12.dp)
    ) {
        // The poster type and data come from the page instance, so this composable depends on
        // WordBattleSharePage's initParams having already run.
        WordBattleSharedPage(page.sharedType, page.viewModel)
        WordBattleShareCard(qrCode)
    }
}

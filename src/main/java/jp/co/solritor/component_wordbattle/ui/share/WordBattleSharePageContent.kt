package jp.co.solritor.component_wordbattle.ui.share

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.elst.library_compose.widgets.CaptureBox
import jp.co.solritor.elst_wordbattle.R as ThemeR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 分享页面Page
 */
class WordBattleSharePage() : EmojifyPage<Unit>() {

    val viewModel by viewModels<WordBattleShareViewModel>()

    override fun initComponent(serviceLocator: ServiceLocator) {
        ignoreOrientation(true)
    }

    override fun initData(arguments: Unit) {
        viewModel.request(WordBattleShareViewModel.Intent.InitIntent)
    }

    override fun setContent() {
        setContent {
            MaterialTheme {
                val context = LocalContext.current
                val graphicsLayer = rememberGraphicsLayer()
                // Collection pauses while the page is below the STARTED lifecycle state, so no
                // state updates arrive in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                // Keyed on Unit, so the collector starts once when this content enters composition
                // and is not restarted on recomposition. collectLatest cancels an unfinished
                // handler when a newer effect arrives.
                LaunchedEffect(Unit) {
                    viewModel.effect.collectLatest { effect ->
                        when (effect) {
                            is WordBattleShareViewModel.Effect.ShowShareDialogEffect -> {
                                // 弹出分享对话框
                                ShareHelper.shareDialog(
                                    this@WordBattleSharePage,
                                    effect.bitmap,
                                    ShareHelper.BITMAP
                                )
                            }

                            is WordBattleShareViewModel.Effect.SaveEffect -> {

                            }

                            is WordBattleShareViewModel.Effect.SnackBarEffect -> {
                                // The snackbar runs in mScope, not in the collector, so the
                                // handler returns at once and a following effect cannot cancel the
                                // snackbar through collectLatest.
                                mScope.launch {
                                    mBinding.snackbarBot.snackbarBot(effect.data)
                                }
                            }

                            WordBattleShareViewModel.Effect.Exit -> {

                            }
                        }
                    }
                }
                // The value StateBox hands to the content lambda is used as the QR code image URL
                // on the share card.
                StateBox(
                    Modifier.fillMaxSize(),
                    uiState
                ) { qrCodePath ->
                    Column(
                        modifier = Modifier.fillMaxSize()
                            .background(colorResource(ThemeR.color.common_background))
                    ) {
                        // Taps repeated within 400 ms are debounced, so a double tap cannot call
                        // finish twice.
                        ELSTIcon(
                            icon = ThemeR.drawable.common_icon_close_thin,
                            modifier = Modifier
                                .padding(start = 32.dp)
                                .padding(vertical = 8.dp)
                                .size(32.dp)
                                .debounceClickable(
                                    nonRipple = true,
                                    enabled = true,
                                    debounceInterval = 400L
                                ) {
                                    finish()
                                }
                        )
                        // weight(1f) gives the card all height left between the close icon and the
                        // bottom bar. Scrolling keeps a tall card reachable on short screens.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Only what is drawn inside CaptureBox goes into graphicsLayer, so the
                            // saved or shared image holds just the card, not the close icon or the
                            // buttons.
                            CaptureBox(
                                captureController = graphicsLayer,
                                content = {
                                    WordBattleSharePageQrCode(qrCodePath, this@WordBattleSharePage)
                                }
                            )
                        }
                        // 底部操作
                        WordBattleShareBottom(
                            {
                                lifecycleScope.launch {
                                    // toImageBitmap suspends, hence the coroutine. The image is
                                    // taken at click time, so it shows the card as drawn then,
                                    // including a placeholder if the QR code has not loaded.
                                    val bitmap = graphicsLayer.toImageBitmap()
                                    viewModel.request(
                                        WordBattleShareViewModel.Intent.SaveIntent(
                                            SaveParams(
                                                context,
                                                bitmap.asAndroidBitmap()
                                            )
                                        )
                                    )
                                }
                            },
                            {
                                lifecycleScope.launch {
                                    val bitmap = graphicsLayer.toImageBitmap()
                                    viewModel.request(
                                        WordBattleShareViewModel.Intent.ShareIntent(
                                            ShareData(
                                                context = context,
                                                bitmap = bitmap.asAndroidBitmap(),
                                                platform = SharePlatform.WX,
                                                shareText = viewModel.gsonProvider.bookPrefix
                                            )
                                        )
                                    )
                                }
                            },
                            {
                                lifecycleScope.launch {
                                    viewModel.request(
                                        WordBattleShareViewModel.Intent.ShareIntent(
                                            ShareData(
                                                bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap(),
                                                platform = SharePlatform.CIRCLE,
                                                shareText = viewModel.gsonProvider.bookPrefix
                                            )
                                        )
                                    )
                                }
                            },
                            {
                                lifecycleScope.launch {
                                    // The system share text matches the card heading. For question
                                    // "apple" it is bookPrefix, a newline, then 「apple」. With no
                                    // info the brackets stay empty.
                                    val bitmap = graphicsLayer.toImageBitmap()
                                    // 系统分享
                                    viewModel.request(
                                        WordBattleShareViewModel.Intent.ShareIntent(
                                            ShareData(
                                                context = context,
                                                bitmap = bitmap.asAndroidBitmap(),
                                                shareText = viewModel.gsonProvider.bookPrefix + "\n「${viewModel.info.value?.question ?: ""}」"
                                            )
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun WordBattleSharePageQrCode(
    qrCode: String,
    page: WordBattleSharePage
) {
    // A fixed 300 dp width makes the captured image the same width on every screen. Modifier order
    // matters: bitmapSharePadding comes before the white background, so that padding stays outside
    // the white area. The top, side and bottom paddings after it sit inside the white area.
    Column(
        modifier = Modifier
            .width(ELSTDimen.dp300)
            .bitmapSharePadding()
            .wrapContentHeight()
            .background(Color.White)
            .padding(
                top = ELSTDimen.dp12
            )
            .padding(horizontal = ELSTDimen.dp24)
            .padding(bottom = ELSTDimen.dp14)
    ) {
        // 单词加文字
        Text(
            text = "${page.viewModel.gsonProvider.bookPrefix}\n「${page.viewModel.info.value?.question ?: ""}」",
            style = MaterialTheme.typography.bodyMedium.copy(
                color = colorResource(ThemeR.color.common_primary),
                fontWeight = FontWeight.W500,
                fontSize = ELSTTextSize.sp20
            )
        )
        // Gap between the heading and the QR code. It matches the gap below the code.
        Spacer(modifier = Modifier.height(ELSTDimen.dp12))

        // 二维码区域
        ELSTPicture(
            imageUrl = qrCode,
            modifier = Modifier
                .size(ELSTDimen.dp142)
                .background(colorResource(ThemeR.color.common_placeholder_background)),
            errorPlaceholderResId = ThemeR.drawable.common_qr_picture,
        )
        Spacer(modifier = Modifier.height(ELSTDimen.dp12))
        // Fixed tagline printed at the foot of every shared card.
        Text(
            text = "语音测试定制 · 锁定全网最准的发音评估一针见血",
            style = MaterialTheme.typography.bodyMedium.copy(
                color = colorResource(ThemeR.color.common_second_text),
                fontWeight = FontWeight.W500,
                fontSize = ELSTTextSize.sp12
            )
        )
    }
}

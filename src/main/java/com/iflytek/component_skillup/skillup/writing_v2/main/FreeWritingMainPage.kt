/*
 * Hosts the free-writing flow: one activity whose screen is picked by the page status held in
 * FreeWritingViewModel (Init, Topic, Writing/Edit, Review/Result). Launch params arrive as a
 * serializable extra under "jump_params". They are replaced with copies whenever the camera or
 * analysis screens supply a new guid, so later clicks read the updated value. The content collects
 * the view model's flows. A LaunchedEffect keyed on page status and last grade log id recomputes
 * the top-bar title and the right button's text and visibility, and the right button's click also
 * branches on page status. The camera and analysis screens report back through onActivityResult,
 * which moves the status on. The composables after the class are small styled pieces: a topic
 * label, a scrolling topic block, a throttled arrow toggle, an AI-generated tag and a pill button.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main

import android.content.Intent
import android.graphics.PointF
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing.CompositionGuideActivity
import com.iflytek.component_skillup.skillup.writing_v2.CorrectNote
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingPageStatus
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingTakePhotoActivity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingViewModel
import com.iflytek.component_skillup.skillup.writing_v2.analysis.FreeWritingAnalysisPage
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingEnglishLevelDialog
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingEnglishLevelSelectDialog
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingInitPage
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingResultPage
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingTopicPage
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingWritingPage
import com.iflytek.component_skillup.widget.FreeWritingCorrectNoteDialog
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.LoadingDialog
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_business.widget.WritingTypeBottomPopup
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.colorCompat
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import com.iflytek.elst.library_compose.base.theme.TTUDDigikyoSansFamily
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.ELSTIcon

/**
 * Activity that switches whole screens by changing the view model's page status rather than
 * starting new activities. Only the camera, analysis, guide and "last grade" flows leave this
 * activity.
 */
class FreeWritingMainPage : BaseComposePage() {


    /**
     * Holds default values until initParams runs. It is a var because onActivityResult and
     * jumpToAnalysis replace it with copies carrying a new guid. Lambdas read it when they run, so
     * they always see the latest copy.
     */
    var jumpParams: FreeWritingParams = FreeWritingParams()

    override fun initParams() {
        super.initParams()
        // From API 33 (TIRAMISU) the typed getSerializableExtra overload is used; older versions
        // use the untyped one plus a safe cast. A missing or wrong-typed extra falls back to a
        // default FreeWritingParams instead of null.
        jumpParams =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "jump_params",
                    FreeWritingParams::class.java
                )
            } else {
                intent.getSerializableExtra("jump_params") as? FreeWritingParams
            } ?: FreeWritingParams()
    }

    /**
     * The activity-scoped view model is created lazily on first access and survives configuration
     * changes, so page status and written text outlive a rotation.
     */
    private val viewModel by viewModels<FreeWritingViewModel>()

    override fun setContent(): @Composable (() -> Unit) = {

        var topTitle by remember { mutableIntStateOf(R.string.bus_last_grade) }
        var showRightTitle by remember { mutableStateOf(false) }
        var barTitle by remember { mutableStateOf(jumpParams.topTitle) }
        val currEnglishLevel by viewModel.currentLevel.collectAsStateWithLifecycle()
        val currResource by viewModel.currentResource.collectAsStateWithLifecycle()
        val lastGradeLogId by viewModel.lastResultLogId.collectAsStateWithLifecycle()
        val ocrUsageRemain by viewModel.ocrUsageRemain.collectAsStateWithLifecycle()
        val pageStatus by viewModel.pageStatus.collectAsStateWithLifecycle()
        val result by viewModel.reviewResult.collectAsStateWithLifecycle()   //作文评阅
        val showEnglishDialog by viewModel.showEnglishLevel.collectAsStateWithLifecycle()
        val showLevelSelect by viewModel.showLevelSelect.collectAsStateWithLifecycle()
        val showLoading by viewModel.showLoading.collectAsStateWithLifecycle()
        val uiState by viewModel.levelUiState.collectAsStateWithLifecycle()


        //设置标题 & top bar 右按钮 文字 & top bar 按钮可见性
        LaunchedEffect(pageStatus, lastGradeLogId) {
            // Example: in Init with lastGradeLogId 0 the right button is hidden, and with 12 it
            // shows the "last grade" text. Result shows "edit again" only if
            // jumpParams.showRightTitle is set. Topic, Writing, Edit and Review all fall into the
            // submit branch.
            when (pageStatus) {
                FreeWritingPageStatus.Init -> {
                    topTitle = R.string.bus_last_grade
                    barTitle = jumpParams.topTitle
                    showRightTitle = lastGradeLogId > 0
                }

                FreeWritingPageStatus.Result -> {
                    topTitle = R.string.bus_str_edit_again
                    barTitle = R.string.bus_writing_result_top_title.toStringCompat
                    showRightTitle = jumpParams.showRightTitle

                }

                else -> {
                    topTitle = R.string.bus_submit
                    barTitle = jumpParams.topTitle
                    showRightTitle = jumpParams.showRightTitle
                }
            }
        }


        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs when the content first enters composition; StateBox's
            // onRetry calls the same fetch again after a failure.
            fetchFreeWritingData()
        }

        //物理返回键监听
        BackHandler(true) {
            // Always enabled, so system back goes through backAction and its unsaved-text
            // confirmation. The top bar's left click calls finishCurrent directly and skips that
            // check.
            backAction()
        }

        if (showLoading) {
            // Dismissing the loading dialog hides it through the view model, so showLoading flips
            // to false and the dialog leaves composition.
            LoadingDialog(onDismissRequest = {
                viewModel.hideLoading()
            })
        }


        ElstScaffold(title = barTitle,
            showTopBar = true,
            onLeftClick = { finishCurrent() },
            rightTitle = if (showRightTitle) stringResource(id = topTitle) else "",
            onRightClick = {

                when (pageStatus) {
                    // Starts another instance of this same page in homework mode, with the last
                    // grade log id as its guid. copy leaves this instance's jumpParams unchanged.
                    FreeWritingPageStatus.Init -> this.jumpParams.copy(
                        isHomework = true,
                        guid = lastGradeLogId.toString()
                    ).also { params ->
                        startActivity(
                            this, params
                        )
                    }

                    // Result's right button reuses jumpToEdit, so it obeys the same edit-count
                    // limit as the result page's own edit action.
                    FreeWritingPageStatus.Result -> jumpToEdit()
                    else -> {
                        // A blank text only shows a toast. Otherwise the current text and params
                        // are handed to the view model's upload.
                        if (viewModel.writingContent.text.isBlank())
                            R.string.su_free_writing_edit_word_count_empty.toast()
                        else
                            viewModel.uploadFreeWritingContent(viewModel.writingContent.text, jumpParams)
                    }
                }
            }
        ) {

            // The content lambda receives the loaded state data as it; its items feed the level
            // select dialog below.
            StateBox(modifier = Modifier.fillMaxSize(), uiState = uiState, onRetry = { fetchFreeWritingData() }) {

                if (showEnglishDialog) {
                    // The three callbacks open the level list, confirm the current level and close
                    // this dialog, in that order.
                    FreeWritingEnglishLevelDialog(currEnglishLevel.option_text ?: "", {
                        viewModel.showLevelSelectDialog()
                    }, {
                        viewModel.setFreeWritingEnglishLevel()
                    }, {
                        viewModel.hideEnglishLevelDialog()
                    })
                }

                if (showLevelSelect) {
                    // Each item is copied with its first constructor argument set to whether its
                    // option_value equals the current level's. This marks exactly the matching
                    // option, or none if nothing matches. A null list gives an empty list.
                    FreeWritingEnglishLevelSelectDialog(it.items?.map {
                        it.copy(it.option_value == currEnglishLevel?.option_value)
                    } ?: emptyList(), {
                        viewModel.selectedEnglishLevel(it)
                    }, {
                        viewModel.hideLevelSelectDialog()
                    })
                }



                // Only the status picks the screen; the level dialogs above can be drawn on top of
                // any of them.
                when (pageStatus) {
                    FreeWritingPageStatus.Init -> FreeWritingInitPage(
                        currResource.content ?: "", ocrUsageRemain
                    ) { showSelectDialog() }

                    FreeWritingPageStatus.Topic -> FreeWritingTopicPage(
                        currResource.content ?: "",
                        ocrUsageRemain
                    ) {
                        jumpToWriting()
                    }

                    // Writing and Edit share one screen. Its first callback returns to Topic from
                    // Writing but goes to Review from Edit.
                    FreeWritingPageStatus.Writing, FreeWritingPageStatus.Edit -> FreeWritingWritingPage(jumpParams,
                        viewModel.writingContent,
                        {
                            if (pageStatus == FreeWritingPageStatus.Writing)
                                jumpToTopic()
                            else
                                jumpToReview()
                        },
                        {
                            // Opens the composition guide as a separate activity; nothing comes
                            // back from it through onActivityResult.
                            CompositionGuideActivity.startActivity(this)
                        },
                        { viewModel.setWritingContentValue(it) },
                        { viewModel.showEnglishLevelDialog() })


                    // Review and Result share the result screen and pass the status through, so it
                    // can differ per mode. While the review result is still null, nothing is drawn
                    // here.
                    FreeWritingPageStatus.Result, FreeWritingPageStatus.Review ->
                        result?.let {
                            FreeWritingResultPage(reviewResult = it,
                                pageStatus = pageStatus,
                                goToEdit = {
                                    jumpToEdit()
                                },
                                goToAIAnalysis = { logId, guid ->
                                    jumpToAnalysis(logId, guid)
                                },
                                showIntroduction = {
                                    showIntroductionDialog()
                                }, textClickAction = { correctNote, pointF ->
                                    showCorrectNoteDialog(
                                        correctNote, pointF
                                    )
                                })
                        }


                    else -> {}
                }

            }
        }
    }


    /**
     * Both the first launch and StateBox retry go through here, so a retry uses jumpParams as they
     * are at that moment.
     */
    private fun fetchFreeWritingData() {
        viewModel.fetchFreeWritingData(jumpParams)
    }


    /**
     * 展示简介
     */
    private fun showIntroductionDialog() {
        // Shows the shared introduction dialog through the fragment manager, with the
        // viewpoint-evaluation tip text.
        CommonIntroductionDialog.showIntroductionDialog(
            supportFragmentManager,
            R.string.su_free_writing_viewpoint_evaluation_tip.toStringCompat
        )
    }

    /**
     * 展示修改建议
     */
    private fun showCorrectNoteDialog(correctNote: CorrectNote, pointF: PointF) {
        // pointF carries the tap position from the result page so the dialog can be placed near
        // the tapped text.
        FreeWritingCorrectNoteDialog.show(this, correctNote, pointF)
    }


    /**
     * Reacts only to the two request codes in the companion object, and only when the result is
     * RESULT_OK; a cancel leaves the page as it was.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CAMERA -> {
                //拍照返回
                if (resultCode == RESULT_OK) {
                    // Missing extras give an empty text and an empty guid, and the guid is
                    // replaced even when empty. The recognized text then becomes the editor
                    // content before the status switches to Writing.
                    val result = data?.extras?.getString("recognition_result") ?: ""
                    val resultLogId = data?.extras?.getString(WRITING_LOG_ID) ?: ""
                    jumpParams = jumpParams.copy(guid = resultLogId)
                    viewModel.setWritingContentValue(TextFieldValue(text = result))
                    jumpToWriting()
                }
            }

            // Returning OK from analysis goes straight into editing, subject to jumpToEdit's
            // remaining-edit check.
            REQUEST_ANALYSIS -> {
                //分析返回
                if (resultCode == RESULT_OK) {
                    jumpToEdit()
                }
            }
        }
    }

    /**
     * Built once and kept. isDestroyOnDismiss(false) in showSelectDialog lets the same popup be
     * shown again.
     */
    private val writingSelectPopup by lazy { initWritingSelectPopup() }

    private fun initWritingSelectPopup(): WritingTypeBottomPopup {
        // The first listener opens the camera (checked against OCR quota), the second goes
        // directly to typing.
        return WritingTypeBottomPopup(this).apply {
            setClickListener({
                //点击拍照
                jumpToCamera()
            }, {
                //点击直接输入
                jumpToWriting()
            })
        }
    }


    private fun showSelectDialog() {
        // Skips showing while the popup is already visible, so rapid taps do not stack it.
        if (writingSelectPopup.isShow.not()) {
            XPopup.Builder(this)
                .isDestroyOnDismiss(false)
                .navigationBarColor(R.color.bus_navigation_with_mask.colorCompat)
                .asCustom(writingSelectPopup).show()
        }
    }

    /**
     * 返回按钮行为
     */
    private fun backAction() {
        // Asks for confirmation only when there is non-blank text and the page is not on Result.
        // Example: text "hi" on Writing shows the dialog, while blank text, or any text on Result,
        // finishes at once.
        if (viewModel.writingContent.text.isNullOrBlank() == false && viewModel.pageStatus.value != FreeWritingPageStatus.Result) {
            DialogUtils.showMaterialDialog(this, R.string.su_free_writing_edit_quit_hint,
                positiveAction = {
                    finishCurrent()
                })
        } else
            finishCurrent()
    }


    /**
     * 跳转拍照
     */
    private fun jumpToCamera() {
        //拍照
        if (viewModel.ocrUsageRemain.value > 0)
            // Opens the camera only while the OCR quota is above zero; otherwise a limit toast is
            // shown. The result returns under REQUEST_CAMERA.
            FreeWritingTakePhotoActivity.startActivityForResult(this, REQUEST_CAMERA, jumpParams)
        else {
            R.string.su_str_image_recognition_limit.toast()
        }
    }


    /**
     * 跳转分析
     */
    private fun jumpToAnalysis(logId: Int, guid: String) {
        //分析
        jumpParams = jumpParams.copy(guid = if (jumpParams.isHomework) guid else logId.toString())
        // jumpParams was just rewritten so that homework keeps the result's guid while other
        // writing uses the log id. Example: isHomework false and logId 57 give guid "57". The copy
        // persists, so later screens see it too.
        FreeWritingAnalysisPage.startActivityForResult(
            this,
            REQUEST_ANALYSIS,
            jumpParams
        )
    }


    /**
     * 跳转题目页
     *
     */
    private fun jumpToTopic() {
        // Page moves are only status changes; the composable when in setContent redraws the
        // matching screen.
        viewModel.changePageStatus(FreeWritingPageStatus.Topic)
    }

    /**
     * 跳转作文编辑页
     */
    private fun jumpToWriting() {
        viewModel.changePageStatus(FreeWritingPageStatus.Writing)
    }


    /**
     * 跳转编辑作文
     */
    private fun jumpToEdit() {
        // Only exactly zero blocks editing; any other value, including negative, lets Edit open.
        if (viewModel.editRemain.value != 0) {
            viewModel.changePageStatus(FreeWritingPageStatus.Edit)
        } else
            R.string.su_free_writing_edit_limit_tip.toast()
    }

    /**
     * 跳转作文评阅
     */
    private fun jumpToReview() {
        // Review shows the result screen with Review status.
        viewModel.changePageStatus(FreeWritingPageStatus.Review)
    }


    companion object {
        /**
         * 0b10000 is 16 and 0b100000 is 32; the two codes must differ so onActivityResult can tell
         * the camera and analysis returns apart.
         */
        private const val REQUEST_CAMERA = 0b10000

        private const val REQUEST_ANALYSIS = 0b100000

        /**
         * Extras key that onActivityResult reads to take the new guid from the camera result.
         */
        const val WRITING_LOG_ID = "writing_log_id"

        const val WRITING_LENGTH_LIMIT = 2000


        /**
         * Writes the params under the same "jump_params" key that initParams reads back.
         */
        fun startActivity(activity: android.app.Activity, jumpParams: FreeWritingParams) {
            val intent =
                android.content.Intent(activity, FreeWritingMainPage::class.java)
            intent.putExtra(
                "jump_params",
                jumpParams
            )
            activity.startActivity(intent)

        }
    }
}

/**
 * Pill-shaped topic tag: a two-colour blue gradient with 6dp corners, white centered text, padding
 * inside the background.
 */
@Composable
fun FreeWritingTopicLabel(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color("#4da8ff".toColorInt()),
                        Color("#4098fe".toColorInt()),
                    )
                ),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp)
    ) {
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.Center),
            text = stringResource(R.string.bus_topic),
            color = colorResource(R.color.common_white),
            fontSize = 14.sp,
        )
    }
}

/**
 * 自由写作 - 话题
 */
@Composable
fun FreeWritingTopic(
    topic: String,
    modifier: Modifier = Modifier,
    needLabel: Boolean = true,
    ocrUsageRemain: Int = 0,
) {
    // Full width with 24dp side padding. The whole column scrolls vertically, so a long topic
    // stays reachable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Fills the remaining-times template with ocrUsageRemain, which defaults to 0 when callers
        // omit it.
        Text(
            String.format(stringResource(R.string.su_str_remaining_times), ocrUsageRemain),
            color = colorResource(R.color.common_title),
            fontSize = 15.sp,
        )
        Spacer(Modifier.height(12.dp))
        // When needLabel is false, both the tag and its 12dp spacer are left out, so the topic
        // moves up.
        if (needLabel) {
            FreeWritingTopicLabel()
            Spacer(Modifier.height(12.dp))
        }
        // The topic is rendered as HTML text, so markup in it is displayed as formatting rather
        // than shown raw.
        HtmlText(
            Modifier.fillMaxWidth(),
            topic,
            color = colorResource(R.color.common_title),
            fontSize = 15.sp,
            fontFamily = TTUDDigikyoSansFamily
        )
    }
}

/**
 * 自由写作 - 话题切换按钮
 */
@Composable
fun FreeWritingChangeButton(
    modifier: Modifier = Modifier,
    isArrowUp: Boolean = false,
    iconClick: () -> Unit = {},
) {
    // A 32dp white strip that holds the arrow at its top or bottom edge depending on direction.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(32.dp)
        .background(colorResource(R.color.common_white))) {
        // With isArrowUp the bottom corners are rounded, the arrow is rotated 180 degrees and
        // pinned to the top; otherwise the top corners are rounded and it sits at the bottom.
        ELSTIcon(
            modifier = Modifier
                .size(100.dp, 24.dp)
                .background(
                    color = colorResource(R.color.common_theme),
                    shape = RoundedCornerShape(
                        topStart = if (isArrowUp) 0.dp else 5.dp, topEnd = if (isArrowUp) 0.dp else 5.dp,
                        bottomStart = if (isArrowUp) 5.dp else 0.dp, bottomEnd = if (isArrowUp) 5.dp else 0.dp
                    ),

                )
                .padding(vertical = 5.dp)
                .rotate(if (isArrowUp) 180f else 0f)
                .align(if (isArrowUp) Alignment.TopCenter else Alignment.BottomCenter)
                .composed {
                    // Ignores clicks that arrive within 400 ms of the last accepted one
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    // lastClickTime is remembered per composed instance and starts at 0, so the
                    // first tap always passes. No ripple is drawn, because indication is null.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Example: with a tap accepted at 1000 ms, a tap at 1300 ms is ignored
                        // (300 < 400) and one at 1400 ms is accepted and becomes the new
                        // reference.
                        if (currentTimeMillis - lastClickTime >= 400L) {
                            lastClickTime = currentTimeMillis
                            iconClick()
                        }
                    }
                },
            id = R.drawable.su_iv_array_down
        )
    }
}

/**
 * 自由写作 - Ai生成标签
 */
@Composable
fun FreeWritingAIGeneratedLabel(
    modifier: Modifier = Modifier
) {
    // Theme-coloured tag with only its top-end and bottom-start corners rounded, suited to a
    // top-right corner placement.
    Text(
        modifier = modifier
            .background(
                color = colorResource(R.color.common_theme),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 8.dp,
                    bottomStart = 8.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(horizontal = 16.dp, vertical = 3.dp),
        text = stringResource(R.string.su_free_writing_ai_generated),
        color = colorResource(R.color.common_white),
        fontSize = 12.sp,
    )
}

/**
 * The 999dp corner radius turns any height into a full pill. The caller must pass a modifier for
 * width and click handling, and the text is centered.
 */
@Composable
fun FreeWritingCommonButton(
    text: String,
    modifier: Modifier
) {
    Text(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color("#54ABFF".toColorInt()),
                        Color("#4195FE".toColorInt()),
                    )
                ),
                shape = RoundedCornerShape(999.dp),

                )
            .padding(vertical = 12.dp),
        text = text,
        color = colorResource(R.color.common_white),
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

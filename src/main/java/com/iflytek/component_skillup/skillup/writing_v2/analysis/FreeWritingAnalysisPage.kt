/*
 * The screen loads a free-writing analysis for the FreeWritingParams carried in its launching
 * intent and shows it as tabs over a horizontal pager, with a like and feedback bar below. Two
 * tabs are always present; each successful load adds a teacher-comment tab and a sample tab, but
 * only when those lists are non-empty. Each pager page chooses what to draw by matching its tab's
 * title string, so the title list controls both the order of the tabs and what each page shows.
 * Loading, feedback-dialog visibility and the analysis state come from the view model as
 * lifecycle-aware flows. The feedback dialog keeps its own selection and text and hands both to
 * the view model on send.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity
import com.iflytek.component_skillup.skillup.writing_v2.analysis.page.FreeWritingCauseAnalysisPage
import com.iflytek.component_skillup.skillup.writing_v2.analysis.page.FreeWritingCorrectNotePage
import com.iflytek.component_skillup.skillup.writing_v2.analysis.page.FreeWritingOriginalSummaryPage
import com.iflytek.component_skillup.skillup.writing_v2.analysis.page.FreeWritingSamplePage
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.LoadingDialog
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.toStringCompat
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import com.iflytek.component_skillup.skillup.writing_v2.FeedbackOption
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingCommonButton
import com.iflytek.elst.library_compose.base.utils.noRippleClickable
import com.iflytek.elst.library_compose.ui.BaseClosedDialog
import com.iflytek.elst.library_compose.ui.CommonBasicTextFiled
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.positionAwareImePadding

/**
 * Compose-based page started through startActivityForResult. initParams fills jumpParams before
 * any view model call uses it. Every fetch, like and feedback upload sends those same params, and
 * "edit again" returns RESULT_OK to the caller.
 */
class FreeWritingAnalysisPage : BaseComposePage() {

    companion object {

        /**
         * The caller gets requestCode back in its result callback. The result is RESULT_OK only
         * when the user taps the right title, which calls setResultFinish.
         */
        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            jumpParams: FreeWritingParams
        ) {
            val intent = Intent(activity, FreeWritingAnalysisPage::class.java)
            // The key "jump_params" must match the key read back with getSerializableExtra in
            // initParams.
            intent.putExtra("jump_params", jumpParams)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Starts as an empty params object so it is never null, even before initParams runs or when
     * the extra is missing.
     */
    private var jumpParams: FreeWritingParams = FreeWritingParams()

    override fun initParams() {
        super.initParams()
        // API 33 introduced the typed getSerializableExtra overload, and older releases use the
        // untyped one with a safe cast. In both branches a missing or wrong-typed extra yields
        // null, which falls back to a default FreeWritingParams.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("jump_params", FreeWritingParams::class.java)
        } else {
            intent.getSerializableExtra("jump_params") as? FreeWritingParams
        }
        jumpParams = params ?: FreeWritingParams()
    }

    private val viewModel: FreeWritingAnalysisViewModel by viewModels()

    /**
     * Count of fixed tabs (advice and original summary) that the Success handler keeps when it
     * rebuilds the optional tabs.
     */
    private val initTabSize = 2

    /**
     * Collects the three view model flows and holds a mutable list of tab titles that drives the
     * pager's page count. The scaffold wraps a StateBox that shows the tabs, the pager and the
     * like/feedback bar once data has loaded.
     */
    override fun setContent(): (@Composable () -> Unit) = {

        val coroutineScope = rememberCoroutineScope()

        val showLoading = viewModel.showLoading.collectAsStateWithLifecycle()
        val showFeedback = viewModel.showFeedback.collectAsStateWithLifecycle()

        val tabTitleList = remember {
            // The titles are resolved strings rather than resource ids. The pager's page count
            // reads this list's size, so adding or removing a title here adds or removes a page.
            mutableStateListOf(
                R.string.su_free_writing_advice.toStringCompat,
                R.string.su_free_writing_original_summary.toStringCompat
            )
        }

        val uiState = viewModel.analysisUiState.collectAsStateWithLifecycle()
        val pagerState = rememberPagerState(pageCount = { tabTitleList.size })

        LaunchedEffect(Unit) {
            // Keyed on Unit, so the analysis is requested once when this content first composes;
            // later loads come only from the retry callback.
            fetchFreeWritingAnalysis()
        }

        LaunchedEffect(uiState.value) {
            // Runs again each time the state value changes. Only Success rebuilds the optional
            // tabs; loading, error and other states leave the current titles untouched.
            when (uiState.value) {
                is MultiUiState.Success -> {
                    //重置数据源
                    while (tabTitleList.size > initTabSize) {
                        // Trims back to the two fixed titles before re-adding, so a repeated
                        // Success does not append duplicate tabs. For example, four titles become
                        // two, then the optional ones are added again from the new data.
                        tabTitleList.removeAt(tabTitleList.lastIndex)
                    }
                    //更新数据源
                    (uiState.value as MultiUiState.Success<FreeWritingAnalysisEntity>).data.let { data ->
                        if(!data.correct_notes.isNullOrEmpty()){
                            // The teacher-comment tab comes before the sample tab. If only sample
                            // is non-empty, the sample becomes the third tab.
                            tabTitleList.add(R.string.su_free_writing_teacher_comment_title.toStringCompat)
                        }
                        if(!data.sample.isNullOrEmpty()){
                            tabTitleList.add(R.string.su_free_writing_sample.toStringCompat)
                        }
                    }
                }
                else -> {}
            }
        }

        if (showLoading.value) {
            // The loading dialog's dismiss callback clears the view model's loading flag.
            LoadingDialog {
                viewModel.hideLoading()
            }
        }

        if (showFeedback.value) {
            // Shown while showFeedback is true. On submit, the chosen option index (-1 when none
            // is chosen) and the typed text go to the upload along with jumpParams.
            FreeWritingFeedbackDialog(viewModel.feedbackOptionList,
                onDismissRequest = {
                    viewModel.hideFeedbackDialog()
                }, onSubmitAction = { selectIndex, textInformation ->
                    viewModel.uploadFreeWritingAnalysisFeedback(jumpParams, selectIndex, textInformation)
                })
        }


        ElstScaffold(
            title = stringResource(R.string.bus_writing_result_top_title),
            onLeftClick = {
                finishCurrent()
            },
            rightTitle = if (jumpParams.showRightTitle) stringResource(R.string.bus_str_edit_again) else "",
            onRightClick = {
                setResultFinish()
            },
        ) {
            // StateBox receives the current state and a retry callback that refetches with the
            // same params. The content lambda receives the loaded analysis as data.
            StateBox(modifier = Modifier.fillMaxSize(),
                uiState = uiState.value,
                onRetry = {
                    fetchFreeWritingAnalysis()
                }) { data ->
                Column(modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // The selected tab follows the pager's current page, so swiping and tapping
                    // stay in sync.
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = colorResource(R.color.common_white),
                        indicator = {
                            if (pagerState.currentPage < it.size) {
                                TabRowDefaults.SecondaryIndicator(
                                    modifier = with(TabRowDefaults) {
                                        Modifier.width(36.dp).tabIndicatorOffset(it[pagerState.currentPage])
                                    },
                                    color = colorResource(R.color.common_theme)
                                )
                            }
                        },
                        tabs = {
                            tabTitleList.forEachIndexed { index, tabTitleRes ->
                                Text(
                                    text = tabTitleRes,
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp, vertical = 8.dp)
                                        .debounceClickable(
                                            nonRipple = true,
                                            enabled = true,
                                            debounceInterval = 400L
                                        ) {
                                            // Tapping the tab that is already shown does nothing.
                                            // The 400 ms debounce drops rapid repeat taps before a
                                            // new scroll animation is launched.
                                            if (pagerState.currentPage != index) {
                                                coroutineScope.launch {
                                                    pagerState.animateScrollToPage(index)
                                                }
                                            }
                                        },
                                    color = if (pagerState.currentPage == index) colorResource(R.color.common_theme) else colorResource(
                                        R.color.common_title
                                    ),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1
                                )
                            }
                        },
                    )

                    // Weight 1f makes the pager fill the height left between the tab row and the
                    // feedback bar.
                    HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // getOrNull yields nothing for a page index beyond the current title
                            // list, so that page stays blank instead of throwing.
                            tabTitleList.getOrNull(page)?.let { tabTitleRes ->
                                when (tabTitleRes) {
                                    // The advice title renders FreeWritingOriginalSummaryPage with
                                    // data.analysis. It shows nothing when analysis is null.
                                    R.string.su_free_writing_advice.toStringCompat -> {
                                        if (data.analysis != null) {
                                            FreeWritingOriginalSummaryPage(data.analysis)
                                        }
                                    }

                                    // The original-summary title renders
                                    // FreeWritingCauseAnalysisPage and passes correct_sentence as
                                    // is, with no null or empty check here.
                                    R.string.su_free_writing_original_summary.toStringCompat -> {
                                        FreeWritingCauseAnalysisPage(data.correct_sentence)
                                    }

                                    R.string.su_free_writing_teacher_comment_title.toStringCompat -> {
                                        // The tab is only added for a non-empty list. The check
                                        // here repeats that condition so the list can be passed on
                                        // as non-null.
                                        if (!data.correct_notes.isNullOrEmpty()) {
                                            FreeWritingCorrectNotePage(data.correct_notes)
                                        }
                                    }

                                    R.string.su_free_writing_sample.toStringCompat -> {
                                        if(!data.sample.isNullOrEmpty()){
                                            FreeWritingSamplePage(data.sample)
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // orFalse treats a null is_like as "not liked". Taps go to the like upload and
                    // to the feedback fetch in the view model.
                    FreeWritingAnalysisFeedback(data.is_like.orFalse(),
                        likeClick = {
                            viewModel.uploadFreeWritingAnalysisLike(jumpParams)
                        }, feedbackClick = {
                            viewModel.fetchFreeWritingAnalysisFeedback()
                        })
                }
            }
        }
    }


    /**
     * Shared by the first-composition effect and StateBox's retry, so both use the current
     * jumpParams.
     */
    private fun fetchFreeWritingAnalysis() {
        viewModel.fetchFreeWritingAnalysis(jumpParams)
    }

    /**
     * Sends RESULT_OK with an empty intent, so the caller can only tell from the result code that
     * the user chose to edit again.
     */
    private fun setResultFinish() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}

/**
 * Two labelled icons sit between weight-1 spacers, and each column has weight 3. Each column
 * therefore takes 3/8 of the row width, and the pair stays centred.
 */
@Composable
fun FreeWritingAnalysisFeedback(
    isLike: Boolean,
    modifier: Modifier = Modifier,
    likeClick: () -> Unit,
    feedbackClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 24.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(Modifier.weight(1f))

        Column(Modifier.weight(3f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.su_free_writing_useful),
                color = colorResource(R.color.common_subtitle),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The drawable switches between like and unlike on isLike. The click is forwarded
            // unchanged, so any like toggling is left to likeClick.
            ELSTIcon(
                Modifier
                    .size(60.dp)
                    .debounceClickable(
                        nonRipple = true,
                        debounceInterval = 400,
                        onClick = likeClick
                    ),
                if (isLike) R.drawable.su_icon_free_writing_like else R.drawable.su_icon_free_writing_unlike
            )
        }

        Column(Modifier.weight(3f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.su_free_writing_say_something),
                color = colorResource(R.color.common_subtitle),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The icon never changes. Its tap goes straight to feedbackClick, with the same 400 ms
            // debounce.
            ELSTIcon(
                Modifier
                    .size(60.dp)
                    .debounceClickable(
                        nonRipple = true,
                        debounceInterval = 400,
                        onClick = feedbackClick
                    ), R.drawable.su_icon_free_writing_feedback
            )
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Dialog with single-choice options and a text field that unlocks once an option is picked. Send
 * reports the current index and text through onSubmitAction, and closing is left to
 * onDismissRequest.
 */
@Composable
fun FreeWritingFeedbackDialog(
    feedbackOptionList: List<FeedbackOption>,
    onDismissRequest: () -> Unit,
    onSubmitAction: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // -1 means no option is selected. It uses plain remember, so the selection resets on
    // configuration change, while the text below survives through rememberSaveable.
    var selectedIndex by remember { mutableIntStateOf(-1) }
    //输入框的文本状态
    var textState by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            //文本编辑器的内容
            TextFieldValue()
        )
    }
    val colorWhite = colorResource(R.color.common_white)
    // The close button is hidden, so the dialog closes only through onDismissRequest or the caller
    // clearing its visibility flag.
    BaseClosedDialog(
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                //标题
                Text(
                    text = stringResource(R.string.su_str_let_us_know_your_opinion),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.common_title),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                )
                // The options below get the dialog's modifier with extra padding. The same
                // modifier also goes to BaseClosedDialog itself.
                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                //选项列表
                SingleSelectCheckboxes(
                    selectedIndex = selectedIndex,
                    option = feedbackOptionList,
                    optionSelectedAction = { index ->
                        selectedIndex = index
                    },
                    modifier = modifier.padding(horizontal = 5.dp)
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                //输入框
                Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    // Stays disabled while selectedIndex is negative. Its height can grow from 120
                    // to 240 dp as text is added.
                    CommonBasicTextFiled(
                        value = textState,
                        onValueChange = {
                            textState = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 120.dp, max = 240.dp)
                            .background(
                                colorResource(R.color.common_white), RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.bus_color_divider),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .positionAwareImePadding(),
                        textStyle = TextStyle(colorResource(R.color.common_title), fontSize = 16.sp),
                        //选中选项后才启用文本输入框
                        enabled = selectedIndex >= 0,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    )
                    //未选择选项时拦截输入框区域的点击
                    if (selectedIndex < 0) {
                        // While no option is chosen, this box covers the top 120 dp of the field,
                        // which matches the field's minimum height. Its empty click handler
                        // absorbs taps there.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .debounceClickable(enabled = true, nonRipple = true, debounceInterval = 400, onClick = {

                            }))
                    }
                }
                // Send passes selectedIndex and textState.text as they are. Nothing here checks
                // the selection or the text, and nothing closes the dialog.
                FreeWritingCommonButton(
                    text = stringResource(R.string.su_str_send),
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 32.dp)
                        .width(172.dp)
                        .debounceClickable(enabled = true, nonRipple = true, debounceInterval = 400, onClick = {
                            onSubmitAction.invoke(selectedIndex, textState.text)
                        })
                )
            }
        },
        modifier = modifier,
        backgroundColor = colorWhite,
        showCloseButton = false,
    )
}

/**
 *  选项列表
 */
@Composable
fun SingleSelectCheckboxes(
    selectedIndex: Int,
    option: List<FeedbackOption>,
    optionSelectedAction: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Options are laid out vertically in list order. The index of each option is the value
    // reported to optionSelectedAction.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        option.forEachIndexed { index, item ->
            if (index != 0) {
                // Spacing goes only between options, never above the first one.
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
            }
            // The whole row is a tap target that reports its own index. Selection state is held by
            // the caller, and this composable only reads selectedIndex.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        optionSelectedAction.invoke(index)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //用于响应点击事件
                val interactionSource = remember { MutableInteractionSource() }
                // With onCheckedChange null, the checkbox does not toggle by itself. Its checked
                // state comes only from selectedIndex, and its own clickable reports the same
                // index as the row.
                Checkbox(
                    checked = index == selectedIndex,
                    onCheckedChange = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(interactionSource = interactionSource, indication = null, onClick = {
                            optionSelectedAction.invoke(index)
                        }),
                    interactionSource = remember { MutableInteractionSource() },
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.common_theme),
                    )
                )
                Spacer(
                    modifier = Modifier.width(12.dp)
                )
                // A null option_title is shown as empty text.
                Text(
                    text = item.option_title ?: "",
                    color = colorResource(R.color.common_title),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

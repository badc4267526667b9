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

/**
 * Screen showing a free-writing analysis in tabs. The tab list grows after the analysis loads, and
 * each page's content is picked by its tab title.
 */
class FreeWritingAnalysisPage : BaseComposePage() {

    companion object {

        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            jumpParams: FreeWritingParams
        ) {
            val intent = Intent(activity, FreeWritingAnalysisPage::class.java)
            // The key must match the one read in initParams, or the page falls back to default
            // params.
            intent.putExtra("jump_params", jumpParams)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var jumpParams: FreeWritingParams = FreeWritingParams()

    override fun initParams() {
        super.initParams()
        // API 33 added the typed getSerializableExtra. Older versions need the untyped call and a
        // safe cast, which turns a wrong type into null.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("jump_params", FreeWritingParams::class.java)
        } else {
            intent.getSerializableExtra("jump_params") as? FreeWritingParams
        }
        // A missing or unreadable extra still yields usable default params, so the request is sent
        // with defaults rather than crashing.
        jumpParams = params ?: FreeWritingParams()
    }

    private val viewModel: FreeWritingAnalysisViewModel by viewModels()

    /**
     * Number of fixed tabs built below. Every tab past this index comes from the loaded data.
     */
    private val initTabSize = 2

    override fun setContent(): (@Composable () -> Unit) = {

        val coroutineScope = rememberCoroutineScope()

        val showLoading = viewModel.showLoading.collectAsStateWithLifecycle()
        val showFeedback = viewModel.showFeedback.collectAsStateWithLifecycle()

        val tabTitleList = remember {
            mutableStateListOf(
                R.string.su_free_writing_advice.toStringCompat,
                R.string.su_free_writing_original_summary.toStringCompat
            )
        }

        val uiState = viewModel.analysisUiState.collectAsStateWithLifecycle()
        val pagerState = rememberPagerState(pageCount = { tabTitleList.size })

        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once when the composition starts, not on recomposition.
            fetchFreeWritingAnalysis()
        }

        LaunchedEffect(uiState.value) {
            when (uiState.value) {
                is MultiUiState.Success -> {
                    //重置数据源
                    while (tabTitleList.size > initTabSize) {
                        // Drop tabs left by an earlier Success before appending. Otherwise a
                        // second Success would repeat them, e.g. 4 tabs growing to 6 instead of
                        // staying 4.
                        tabTitleList.removeAt(tabTitleList.lastIndex)
                    }
                    //更新数据源
                    (uiState.value as MultiUiState.Success<FreeWritingAnalysisEntity>).data.let { data ->
                        if(!data.correct_notes.isNullOrEmpty()){
                            // Optional tabs are appended only when their data is non-empty, in a
                            // fixed order: teacher notes, then sample.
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
            LoadingDialog {
                // Dismissing the loading dialog clears the flag through the view model, so it
                // stays hidden until shown again.
                viewModel.hideLoading()
            }
        }

        if (showFeedback.value) {
            FreeWritingFeedbackDialog(viewModel.feedbackOptionList,
                onDismiss = {
                    viewModel.hideFeedbackDialog()
                }, onConfirm = { selectIndex, textInformation ->
                    viewModel.uploadFreeWritingAnalysisFeedback(jumpParams, selectIndex, textInformation)
                })
        }


        ElstScaffold(
            title = stringResource(R.string.bus_writing_result_top_title),
            showBackIcon = true,
            onTopLeftClick = {
                finishCurrent()
            },
            topRightText = if (jumpParams.showRightTitle) stringResource(R.string.bus_str_edit_again) else "",
            onTopRightClick = {
                setResultFinish()
            },
        ) {
            // The error state retries with the same params as the first fetch.
            StateBox(modifier = Modifier.fillMaxSize(),
                uiState = uiState.value,
                onError = {
                    fetchFreeWritingAnalysis()
                }) { data ->
                Column(modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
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
                                            // Tapping the active tab does nothing, and the 400 ms
                                            // debounce keeps quick taps from starting overlapping
                                            // scroll animations.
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

                    HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Pages are matched by the localized title text, not by index, so tab
                            // titles must stay distinct. getOrNull covers a page index the list no
                            // longer holds.
                            tabTitleList.getOrNull(page)?.let { tabTitleRes ->
                                when (tabTitleRes) {
                                    R.string.su_free_writing_advice.toStringCompat -> {
                                        // A null analysis leaves this page empty instead of
                                        // failing.
                                        if (data.analysis != null) {
                                            FreeWritingOriginalSummaryPage(data.analysis)
                                        }
                                    }

                                    R.string.su_free_writing_original_summary.toStringCompat -> {
                                        FreeWritingCauseAnalysisPage(data.correct_sentence)
                                    }

                                    R.string.su_free_writing_teacher_comment_title.toStringCompat -> {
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

                    // A missing is_like counts as not liked.
                    FreeWritingAnalysisFeedback(data.is_like.orFalse(),
                        onLikeClick = {
                            viewModel.uploadFreeWritingAnalysisLike(jumpParams)
                        }, onFeedbackClick = {
                            viewModel.fetchFreeWritingAnalysisFeedback()
                        })
                }
            }
        }
    }


    private fun fetchFreeWritingAnalysis() {
        viewModel.fetchFreeWritingAnalysis(jumpParams)
    }

    private fun setResultFinish() {
        // Only the top-right action returns RESULT_OK, with no extras. Back closes through
        // finishCurrent instead.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}

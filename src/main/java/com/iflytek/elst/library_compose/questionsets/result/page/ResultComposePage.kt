/*
 * An abstract result-page activity that reads a QuestionPassParams extra from its launching intent
 * and copies its fields into protected properties in onCreate. It then calls initOption so
 * subclasses can adjust those values. Its Compose content collects the shared ResultViewModel
 * config flow, starting from Loading. It places the subclass's setSubContent inside a scaffold and
 * a next-chapter container, and overlays loading or error content depending on that state. Screens
 * are opened through start with the concrete activity type.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.base.compose.rememberFlowWithLifecycle
import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.elst.library_compose.questionsets.entity.QuestionPassParams
import com.iflytek.elst.library_compose.questionsets.nextchapter.NextChapterViewModel
import com.iflytek.elst.library_compose.questionsets.result.NextChapterContainer
import com.iflytek.library_common.utils.orFalse

/**
 * 答案页
 */
abstract class ResultComposePage : BaseComposePage() {

    companion object {
        const val PARAMS = "params"

        /**
         * The reified T makes the intent target the concrete subclass, and the params are stored
         * under PARAMS, which onCreate reads back.
         */
        inline fun <reified T : Activity> start(activity: Activity, params: QuestionPassParams) {
            val intent = Intent(activity, T::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    protected var passingParams: QuestionPassParams? = null
    protected var resourceId = 0
    protected var resourceCode = ""
    protected var module: QuestionModule = QuestionModule.Any
    var showNextChapter = false // 是否显示下一章
        protected set
    var supportFeedback = false // 是否提供反馈
        protected set
    protected var topTitle = ""

    // 公用数据
    val commonViewModel by viewModels<ResultViewModel>()
    protected val nextChapterViewModel by viewModels<NextChapterViewModel>()

    protected open var nextChapterClick: () -> Unit = {}

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, passingParams stays null and each field below falls back to 0,
        // an empty string, QuestionModule.Any or false.
        passingParams = intent.getParcelableExtra(PARAMS)
        resourceId = passingParams?.resourceId ?: 0
        resourceCode = passingParams?.resourceCode ?: ""
        module = passingParams?.questionModule ?: QuestionModule.Any
        supportFeedback = passingParams?.supportFeedback.orFalse()
        showNextChapter = passingParams?.showNextChapter.orFalse()
        topTitle = passingParams?.topTitle.orEmpty()
        // This runs after every field is filled, so overrides can read or replace them before
        // setContent uses them.
        initOption()
    }

    /**
     * 初始化一些参数
     */
    protected open fun initOption() {}

    abstract fun setSubContent(): @Composable () -> Unit

    override fun setContent(): @Composable () -> Unit = {
        val uiState by rememberFlowWithLifecycle(commonViewModel.config)
            .collectAsState(ResultPageConfig.Loading)
        ElstScaffold(title = topTitle, onLeftClick = { finishCurrent() }) {
            // These are plain properties rather than Compose state, so changing them after the
            // first composition does not by itself redraw the container.
            NextChapterContainer(showNextChapterButton = showNextChapter,onNextChapterClick = nextChapterClick, content = setSubContent())
            uiState.loading(pageLoadingContent)
            uiState.fail(pageErrorContent)
        }

    }
}


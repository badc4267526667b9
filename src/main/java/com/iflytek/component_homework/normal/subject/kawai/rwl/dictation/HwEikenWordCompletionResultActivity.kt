/*
 * Shows the word-completion result for one resource. initParams fills the fields that initView and
 * initData read. initData requests the resource and renders the returned practice log. The
 * homework limit result decides whether the right-title action stays visible, and that action
 * restarts the practice container with isPracticed cleared, then closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.word_completion.CommonWordCompletionResultPage
import com.iflytek.library_common.utils.debugToast

class HwEikenWordCompletionResultActivity : CommonWordCompletionResultPage() {

    private lateinit var mViewModel: EikenRwlViewModel
    private var mShowRightTitle = false
    private var mParams :HwCommonJumpParams ? =null
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0

    override fun initParams() {
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        // Scoped to this activity, so it is a different instance from the one on the practice
        // screen, and initData must load the data again.
        mViewModel = ViewModelProvider(this, factory)[EikenRwlViewModel::class.java]
        val intent = intent.getSerializableExtra(PARAMS)
        mParams = intent as? HwCommonJumpParams
        mTopicId = mParams?.topicId?:0
        mResourceCode = mParams?.resourceCode?:""
        mResourceId = mParams?.resourceId?:0
        mHomeworkId = mParams?.homeworkId?:0
        mShowRightTitle = mParams?.showRightTitle?:false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        mViewModel.wordCompletionResultPracticeLog.observe(this) {
            if (it.success != null) {
                initContentView(it.success)
            } else {
                it.error?.let { e ->
                    debugToast(e)
                }
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if it was requested and either there is no limit
            // (hasLimit 0) or limitNumber is above 0. For example, hasLimit 1 with limitNumber 0
            // hides it. Once it is false, later emissions cannot turn it back on.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Clears the practiced flag so the container starts a new practice run instead of a
            // finished one.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * initParams reads the params back under the same PARAMS key.
         */
        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenWordCompletionResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }

        private const val TAG = "HwEikenWordCompletionResultActivity"
    }
}

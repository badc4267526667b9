/*
 * Shows the result of an Eiken mixed-question practice. initParams reads the launch params from
 * the intent, and initView shows loading and sets up the right title and the feedback page.
 * initData observes the result log and the attempt limit, then asks the view model to load them.
 * The top-right action restarts the practice in HwEikenRwlContainer with isPracticed cleared.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.question_mixed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.question_mixed.CommonQuestionMixedResultPage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

class HwEikenQuestionMixedResultActivity : CommonQuestionMixedResultPage() {

    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTopicId = 0
    private var mShowRightTitle = false
    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: EikenRwlViewModel

    override fun initParams() {
        mParams = intent?.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mShowRightTitle = mParams?.showRightTitle.orFalse()
        mTopicId = mParams?.topicId.orZero()
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory())[EikenRwlViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback.orFalse())
        // The retry reruns the same request with the ids taken from the intent.
        setRetryClick { setResourceParams() }
    }

    override fun initData() {
        mViewModel.questionMixedResultLog.observe(this) {
            // A missing success value shows the error page, and the error itself only goes to
            // debugToast.
            it.success?.let { result -> initContentView(result) } ?: let { _ ->
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title can only turn off, never back on. It stays shown when it was enabled and
            // either there is no limit or attempts remain. For example, hasLimit 1 with
            // limitNumber 0 hides it.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        setResourceParams()
    }

    private fun setResourceParams() {
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    /**
     * 右上方重玩回调
     */
    override fun rightJumpAction() {
        // With null params the button does nothing and this page stays open.
        mParams?.let {
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The extra key must match the one that initParams reads.
         */
        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            Intent(activity, HwEikenQuestionMixedResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            }.run { activity.startActivity(this) }
        }
    }
}

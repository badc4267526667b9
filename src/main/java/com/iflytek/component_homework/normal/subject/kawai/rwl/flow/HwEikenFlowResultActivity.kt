/*
 * Shows the result page after a flow practice. The params arrive as a Serializable intent extra,
 * and initData asks an activity-scoped EikenRwlViewModel for the resource. Its flowResultAnswerLog
 * then fills in either the content or the error view. The right title restarts practice through
 * HwEikenRwlContainer. It is shown only when the caller allowed it and hwLimitNumberResult reports
 * either no limit or attempts left.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.flow

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.flow.CommonFlowResultPage
import com.iflytek.library_common.utils.debugToast

class HwEikenFlowResultActivity: CommonFlowResultPage() {

    private lateinit var mViewModel: EikenRwlViewModel
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mShowRightTitle: Boolean = false
    private var mParams: HwCommonJumpParams? = null

    companion object {
        private const val PARAMS = "params"
        fun start(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenFlowResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this, HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]
        // A missing extra leaves every field at its default, so the right title stays hidden and
        // feedback is off.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // supportFeedback is true when the page is opened from HwEikenFlowFragment.handleFinish.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        mViewModel.flowResultAnswerLog.observe(this) {
            val result = it.success
            if (result != null) {
                initContentView(result)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // Example: with the caller's flag true, hasLimit 1 and limitNumber 0 give false, while
            // hasLimit 0 keeps true. Once the flag becomes false, later emissions cannot turn it
            // back on.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun rightJumpAction() {
        mParams?.let { entity ->
            entity.isPracticed = false
            HwEikenRwlContainer.start(this, entity)
            finishCurrent()
        }
    }
}

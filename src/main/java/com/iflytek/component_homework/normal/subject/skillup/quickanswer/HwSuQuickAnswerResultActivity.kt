/*
 * Shows the result of a skill-up quick-answer practice using the shared result page. initParams
 * reads the launch params and builds the SkillUpViewModel. initData then observes the view model's
 * result and limit streams and requests the data for the topic and resource code, and retry
 * repeats that request. The right jump reopens the practice with the same params and closes this
 * page.
 */
package com.iflytek.component_homework.normal.subject.skillup.quickanswer

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.quickanswer.CommonQuickAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuQuickAnswerResultActivity : CommonQuickAnswerResultPage() {

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mShowRightTitle = false
    /**
     * This is lateinit, so initParams must assign it before initView or initData touch it.
     */
    private lateinit var mViewModel: SkillUpViewModel

    override fun initParams() {
        super.initParams()
        // A missing or differently typed extra leaves mParams null, so every field below keeps its
        // default of 0, empty or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
        mViewModel = ViewModelProvider(this,
                HwInjectUtils.provideSkillUpViewModelFactory())
                .get(SkillUpViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        // A result with no success value is treated as a load failure: it is logged, any error is
        // shown as a debug toast, and the error page replaces the content.
        mViewModel.practiceResultLog.observe(this) {
            it.success?.apply {
                initContentView(this)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.apply {
                    debugToast()
                }
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // This only ever narrows the flag: when the flag is true, hasLimit 1 with limitNumber
            // 0 gives false, and once it is false no later emission turns it back on.
            mShowRightTitle = mShowRightTitle
                    && (it.hasLimit == 0
                    || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // The request is sent after both observers are registered, and the retry handler sends the
        // same request.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        mParams?.run {
            HwSuQuickAnswerActivity.startActivity(this@HwSuQuickAnswerResultActivity, this)
            finishCurrent()
        }
    }

    companion object {

        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuQuickAnswerResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}

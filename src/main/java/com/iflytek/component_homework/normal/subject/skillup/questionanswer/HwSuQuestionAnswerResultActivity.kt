/*
 * Shows the result page for a skill-up short-answer question. initParams reads the jump params
 * from the intent and creates a SkillUpViewModel scoped to this activity. initView wires the retry
 * and the right title. initData observes qaResult and hwLimitNumberResult and then starts the load
 * with setResourceParams. The right title reopens the answering activity with the same params and
 * closes this page.
 */
package com.iflytek.component_homework.normal.subject.skillup.questionanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述 : 【简答题】结果页
 */
class HwSuQuestionAnswerResultActivity : CommonQuestionAnswerResultPage() {
    private lateinit var mViewModel: SkillUpViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        // If the extra is missing or has another type, the ids fall back to 0, the code to an
        // empty string and both flags to false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
        val factory: ViewModelProvider.Factory =
            HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SkillUpViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode) }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        // Both observers are registered before the load request at the end of initData.
        mViewModel.qaResult.observe(this) { data: QuestionAnswerResultStatusData ->
            val response = data.success
            if (response != null) {
                initContentView(response)
            } else {
                LogFactory.i(TAG, "init page fatal error:" + data.error)
                data.error?.let { debugToast(it) }
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // 没有限制 或者 限制且可以继续提交 才展示右上角标题
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    /**
     * A parameterless message is posted on this key so the screens subscribed to it can refresh.
     */
    override fun freshEvent() {
        LiveEventBus.get(
            "hw_msg_key_fresh_preview_detail",
            NoneParamsMsgEvent::class.java
        ).post(NoneParamsMsgEvent)
    }

    /**
     * Nothing happens when the params are null; otherwise answering starts again and this page
     * finishes.
     */
    override fun rightJumpAction() {
        if (mParams != null) {
            HwSuQuestionAnswerActivity.startHwSuQuestionAnswerActivity(this, mParams!!)
            finishCurrent()
        }
    }

    companion object {
        private const val TAG = "SuQAResultActivity"
        private const val PARAMS = "params"
        /**
         * The extra uses the PARAMS key that initParams reads back.
         */
        fun startQAResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuQuestionAnswerResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}

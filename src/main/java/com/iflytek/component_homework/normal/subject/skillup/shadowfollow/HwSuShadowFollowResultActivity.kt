/*
 * Shows the skill-up shadow-follow result on the shared word/sentence result page. initParams
 * builds the SkillUpViewModel and copies the jump params from the intent. initData observes the
 * result log and the attempt limit, then starts the load with setResourceParams, and the retry
 * button repeats that load. mViewModel is lateinit, so initParams must run before initView or
 * initData touch it.
 */
package com.iflytek.component_homework.normal.subject.skillup.shadowfollow

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 技能提升-跟读结果页
 */
class HwSuShadowFollowResultActivity : CommonWordSentenceItemResultPage() {

    companion object {
        private const val PARAMS = "params"
        /**
         * The params go in as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuShadowFollowResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode = ""
    private var mTitle = ""
    private var mTopicId = 0
    private var mShowRightTitle = false
    private lateinit var mViewModel: SkillUpViewModel

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())
            .get(SkillUpViewModel::class.java)
        val serializable = intent.getSerializableExtra(PARAMS)
        // A missing or wrong-typed extra leaves mParams null, so the fields keep their defaults
        // ("" and 0) and the right jump does nothing.
        mParams = serializable as? HwCommonJumpParams
        mParams?.run {
            mResourceCode = resourceCode
            mTitle = title
            mTopicId = topicId
            mShowRightTitle = showRightTitle
        }
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Reopens the practice page with the same params and closes this result page.
            HwSuShadowFollowActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        // A null success shows the error state instead of content.
        mViewModel.shadowFollowResultLog.observe(this) {
            it.success?.run {
                initContentView(this)
            } ?: showError()
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The right title stays shown only if it was allowed at start and there is no limit
            // (hasLimit 0) or attempts remain. For example, hasLimit 1 with limitNumber 0 hides
            // it, and once false it stays false.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}

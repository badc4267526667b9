/*
 * Shows the result page of a reading-comprehension exercise, driven by the jump parameters passed
 * in its intent. initParams reads those parameters and builds a SkillUpViewModel for this
 * activity. initData requests the resource and renders comprehensionResult, and the limit-number
 * result decides whether the right-title action stays visible. That action reopens the exercise
 * with the same parameters and closes this page, and freshEvent posts a refresh event on the
 * preview-detail key.
 */
package com.iflytek.component_homework.normal.subject.skillup.comprehension

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuComprehensionResultActivity : CommonReadingComprehensionResultPage() {
    private var mTopicId = 0
    private var mResourceId = 0
    private var mTitle = ""
    private var mResourceCode = ""
    private var mShowRightTitle = false

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: SkillUpViewModel

    override fun initParams() {
        super.initParams()

        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Scoped to this activity, so it is a separate instance from the one the exercise fragment
        // used under its own activity.
        mViewModel = ViewModelProvider(
            this, factory
        ).get(SkillUpViewModel::class.java)

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }

        // mShowRightTitle starts from the params and can later be narrowed by the limit result
        // observed in initData.
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.run {
            // The qualified this is needed because inside run, this refers to the params.
            HwSuComprehensionActivity.startComprehensionActivity(this@HwSuComprehensionResultActivity, this)
            // Only runs when params exist; with null params the tap does nothing.
            finishCurrent()
        }
    }

    override fun initData() {
        // The request is made before the observers attach; LiveData still hands them its latest
        // value.
        mViewModel.setResourceParams(mTopicId, mResourceCode)

        mViewModel.comprehensionResult.observe(this) {
            // An empty payload shows the error page.
            it.success?.let { data ->
                initContentView(data)
            } ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // Stays visible only if the params allowed it and either no limit applies or attempts
            // remain: hasLimit 1 with limitNumber 0 hides it, while hasLimit 0 keeps it. Once
            // false, it never turns true again.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun freshEvent() {
        LiveEventBus.get(
            "hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java
        ).post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        fun startComprehensionResultAct(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuComprehensionResultActivity::class.java)
            // Sent as a Serializable extra under PARAMS, which initParams reads back.
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}

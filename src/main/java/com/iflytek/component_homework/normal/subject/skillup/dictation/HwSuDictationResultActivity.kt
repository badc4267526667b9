/*
 * Shows the result of a dictation practice and lets the student go back to practise again.
 * initParams reads the jump params from the intent and gets a SkillUpViewModel scoped to this
 * activity. initData observes the result log and the attempt-limit result, then requests the
 * resource. The right title reopens HwSuDictationActivity, and freshEvent broadcasts a refresh on
 * the event bus.
 */
package com.iflytek.component_homework.normal.subject.skillup.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuDictationResultActivity : CommonDictationResultPage() {
    private var mTitle: String = ""
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private lateinit var mViewModel: SkillUpViewModel
    /**
     * Starts from the params flag and can only be switched off afterwards, by the limit result.
     */
    private var mShowRightTitle: Boolean = false


    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwSuDictationResultActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                }
            )
        }
    }

    override fun initParams() {
        super.initParams()

        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SkillUpViewModel::class.java)
        // The literal key matches PARAMS, which startActivity uses when putting the extra.
        mParams = intent.getSerializableExtra("params") as? HwCommonJumpParams
        mParams?.let {
            mResourceCode = it.resourceCode
            mShowRightTitle = it.showRightTitle
            mTitle = it.title
            mTopicId = it.topicId
        }
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Feedback is off when params are missing.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.dictationResultPracticeLog.observe(this) { data ->
            data.success?.let { initContentView(it) } ?: kotlin.run {
                data.error?.let { debugToast(it) }
                showError()
            }
        }

        // Right title stays visible only if there is no limit or attempts remain
        mViewModel.hwLimitNumberResult.observe(this) { entity: HwLimitNumberEntity ->
            mShowRightTitle = mShowRightTitle && (entity.hasLimit == 0 || entity.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // Starts the load with the topic and resource code from initParams. The retry click in
        // initView makes the same call.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }


    override fun freshEvent() {
        // Posts a parameterless event on this key for any observer elsewhere that refreshes a
        // preview detail.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Reopens the practice with the same params, and this page finishes only when params
            // are non-null.
            HwSuDictationActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}

/*
 * Shows the quick-answer result for the params passed by startActivity. initParams reads the
 * params and creates an EikenRwlViewModel scoped to this activity. initView wires retry, the right
 * title and the feedback area. initData registers observers for the result log and the limit
 * result, then requests loading with setResourceParams. The right action reopens the practice
 * container with isPracticed cleared and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.quickanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.quickanswer.CommonQuickAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 【美】快速做题结果页
 */
class HwRwlQuickAnswerResultActivity : CommonQuickAnswerResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwRwlQuickAnswerResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    /**
     * 课程
     */
    private var mParams: HwCommonJumpParams? = null

    /**
     * topicId
     */
    private var mTopicId: Int = 0

    /**
     * 资源code
     */
    private var mResourceCode: String = ""

    /**
     * 资源id
     */
    private var mResourceId: Int = 0

    /**
     * 作业id
     */
    private var mHomeworkId: Int = 0

    private lateinit var mViewModel: EikenRwlViewModel

    /**
     * 是否显示右上区域
     */
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()
        // If the extra is missing, the ids fall back to 0 and the right title stays hidden.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenRwlViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId,
                mResourceCode,
                mResourceId
            )
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // A success builds the content; anything else shows the error state.
        mViewModel.quickAnswerResultLog.observe(this) { result ->
            result.success?.let {
                initContentView(it)
            } ?: let {
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if it was already allowed and there is either no limit
            // or attempts remain. For example, hasLimit 1 with limitNumber 0 gives false. Once
            // false it stays false for later emissions.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // The load is requested after both observers are registered, and the retry click repeats
        // the same call.
        mViewModel.setResourceParams(
            mTopicId,
            mResourceCode,
            mResourceId
        )
    }

    override fun freshEvent() {
        // Posts a parameterless refresh message to subscribers of this key.
        LiveEventBus.get(
            "hw_msg_key_fresh_preview_detail",
            NoneParamsMsgEvent::class.java
        ).post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // With null params the tap does nothing; otherwise the practice restarts with the same
        // params.
        mParams?.let {
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }
}

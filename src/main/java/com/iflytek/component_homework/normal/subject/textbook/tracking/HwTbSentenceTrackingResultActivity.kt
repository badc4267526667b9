/*
 * Shows the result page of a sentence-tracking exercise on top of
 * CommonWordSentenceItemResultPage, driven by the HwCommonJumpParams in the launching intent.
 * initParams unpacks those params and gets the TextbookViewModel. initView sets up the top-right
 * title, feedback area and retry. initData subscribes to the view model's LiveData and then calls
 * setResourceParams; a result fills the page, and the right-title action goes back to the practice
 * screen.
 */
package com.iflytek.component_homework.normal.subject.textbook.tracking

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 句子跟踪 - 结果页
 */
class HwTbSentenceTrackingResultActivity : CommonWordSentenceItemResultPage() {

    private var mParams: HwCommonJumpParams? = null
    /**
     * Lateinit, and both initView and initData use it, so initParams must run before them.
     */
    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    /**
     * Copied from params.level: 1 picks the dialog tracking log and any other value, including the
     * default 0, picks the passage log.
     */
    private var mType = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        mViewModel =
            ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
                TextbookViewModel::class.java
            )
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
        mType = mParams?.level ?: 0
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry repeats the same setResourceParams call that initData ends with.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    /**
     * Observers are registered before setResourceParams is called, so they see what that call
     * produces; a log whose success is null shows the error state.
     */
    override fun initData() {
        ((if (mType == 1) mViewModel.dialogTrackingResultLog else mViewModel.passageTrackingResultLog)
            .observe(this) {
                it.success?.run {
                    initContentView(this)
                } ?: showError()
            })
        mViewModel.hwLimitNumberResult.observe(this) {
            //右上角状态结合优先级覆盖处理
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        // With null params this does nothing.
        mParams?.let {
            HwTbSentenceTrackingActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a parameterless event under the preview-detail refresh key.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(
                    activity,
                    HwTbSentenceTrackingResultActivity::class.java
                ).putExtra(PARAMS, entity)
            )
        }
    }
}

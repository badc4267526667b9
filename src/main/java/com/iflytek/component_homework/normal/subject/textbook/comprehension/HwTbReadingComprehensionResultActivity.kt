/*
 * Shows the result page for a textbook reading-comprehension attempt. Params arrive as a
 * Serializable intent extra, which startActivity writes under the same key that initParams reads,
 * and initParams fills in the ids and the ViewModel that initView and initData use. initData
 * observes the result and the attempt-limit data, then calls setResourceParams. The right-title
 * action reopens the practice activity with the same params and closes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.comprehension

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbReadingComprehensionResultActivity : CommonReadingComprehensionResultPage() {
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mHomeworkId = 0
    private var mTopicId: Int = 0
    private lateinit var mViewModel: TextbookViewModel
    private var mResourceCode: String = ""
    /**
     * Starts from the params flag and is only ever narrowed by the limit result, never turned back
     * on.
     */
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // Scoped to this activity, so it is a separate instance from any ViewModel held by the
        // practice screen.
        mViewModel =
            ViewModelProvider(
                this,
                HwInjectUtils.provideTextbookViewModelFactory()
            ).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun freshEvent() {
        // Posts a parameterless event on this bus key so any screen subscribed to it can refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Reopens practice with the same params, including the flags the fragment set, then
            // closes this page.
            HwTbReadingComprehensionActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        // Emissions without success data show the error view.
        mViewModel.comprehensionResult.observe(this) {
            it.success?.let { result ->
                initContentView(result)
            } ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // keep the right title only while attempts are unlimited or some are left
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            // For example, hasLimit 1 with limitNumber 0 hides the title, while hasLimit 0 keeps
            // it whatever the count.
            showRightTitle(mShowRightTitle)
        }

        // Also rerun by the retry click set in initView.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            Intent(
                activity,
                HwTbReadingComprehensionResultActivity::class.java
            ).also { intent ->
                intent.putExtra(PARAMS, params)
                activity.startActivity(intent)
            }
        }
    }
}

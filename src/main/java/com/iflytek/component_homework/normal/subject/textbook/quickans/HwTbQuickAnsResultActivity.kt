/*
 * Shows the result page of a textbook quick-answer practice. It reads jump params from the intent
 * and loads the resource through its own TextbookViewModel. The content is filled from
 * quickAnsPracticeResultLog, or an error with a retry that repeats the load is shown. The right
 * title shows only if the params ask for it and the homework limit still allows attempts; its
 * action reopens the practice activity with the same params and closes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.quickans

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.quickanswer.CommonQuickAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbQuickAnsResultActivity : CommonQuickAnswerResultPage() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel as a Serializable extra under PARAMS and are read back in initParams.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbQuickAnsResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mShowRightTitle: Boolean = false
    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode: String = ""

    override fun initParams() {
        super.initParams()
        showLoading()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to this activity, so its state is separate from the practice fragment's
        // ViewModel.
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)

        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Without params, feedback defaults to off.
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(topicId = mTopicId, resourceCode = mResourceCode, resourceId = mResourceId, homeworkId = mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.quickAnsPracticeResultLog.observe(this) {
            // A missing success value shows the error page, plus a debug toast of the error when
            // one is present; the retry set in initView reloads.
            val resultEntity = it.success
            if (resultEntity != null) {
                //有数据
                initContentView(data = resultEntity)
            } else {
                //没有数据
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if it was requested: hasLimit 0 means unlimited and
            // keeps it, otherwise limitNumber must exceed 0 (0 hides it, 2 shows it). Because the
            // check starts from the current value, once the title is false it stays false for
            // later emissions.
            mShowRightTitle = if (mShowRightTitle) {
                if (it.hasLimit == 0) {
                    //无限次
                    true
                } else {
                    //有限次数
                    it.limitNumber > 0
                }
            } else false
            showRightTitle(mShowRightTitle)
        }

        // Starts the load; its results reach the observers registered above.
        mViewModel.setResourceParams(topicId = mTopicId, resourceCode = mResourceCode, resourceId = mResourceId, homeworkId = mHomeworkId)

    }

    /**
     * Posts a parameterless event under hw_msg_key_fresh_preview_detail for any observer of that
     * key.
     */
    override fun freshEvent() {
        LiveEventBus
                .get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
                .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Reopens the practice with the same params, which carry supportFeedback and
            // showRightTitle set by the fragment's handleFinish when opened from there, then
            // closes this page.
            HwTbQuickAnsActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}

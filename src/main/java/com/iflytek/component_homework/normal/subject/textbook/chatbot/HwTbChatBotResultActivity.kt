/*
 * Shows a chatbot result page on top of CommonChatBotResultPage, with data coming from
 * TextbookViewModel. initParams reads the jump params from the intent and creates the ViewModel.
 * initView sets up the right-title and retry behaviour. initData registers observers for the
 * result log and the limit check, then fires the request that fills them.
 */
package com.iflytek.component_homework.normal.subject.textbook.chatbot

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.chatbot.CommonChatBotResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbChatBotResultActivity : CommonChatBotResultPage() {

    private lateinit var mViewModel: TextbookViewModel

    companion object {
        private const val PARAMS = "params"
        /**
         * Puts the params under PARAMS; initParams reads them back with the same key.
         */
        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            Intent(activity, HwTbChatBotResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()

        // The ViewModel is created here because the retry handler in initView and the observers in
        // initData both use it.
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(TextbookViewModel::class.java)

        // A missing or wrong-typed extra gives null, so each field below falls back to 0, an empty
        // string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()

        coverDefaultRightTitleStrategy(mShowRightTitle)

        showDynamicPage(mParams?.supportFeedback ?: false)

        // Retry sends the same request as initData, so the observers registered there run again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    /**
     * Opens the chat page with the same params and closes this one; nothing happens when params
     * are null.
     */
    override fun rightJumpAction() {
        mParams?.let {
            HwTbChatBotActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {

        // A null success value shows the error view instead of the content.
        mViewModel.chatBotResultLog.observe(this) {
            val logEntity = it.success
            if (logEntity != null) {
                initContentView(logEntity)
            } else {
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag is ANDed, so it can only turn off. For example, starting true with hasLimit
            // 1 and limitNumber 0 gives false and hides the title.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // This is sent after both observers are registered, so they receive its results.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun freshEvent() {
        // Posts a no-argument refresh event on this key for any subscribers.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

}

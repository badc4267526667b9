/*
 * Shows the result page of a textbook word-completion exercise on top of
 * CommonWordCompletionResultPage. The HwCommonJumpParams from the intent supply the resource,
 * homework and topic ids, the title flag and the feedback flag. The page shows loading in initView
 * and watches two TextbookViewModel streams: the word-completion log fills the content, and the
 * limit result decides the top-right title. setResourceParams runs only after both observers are
 * attached, and the right-title action relaunches HwTbWordCompletionActivity and closes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.completion

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.word_completion.CommonWordCompletionResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTBWordCompletionResultActivity : CommonWordCompletionResultPage() {

    private var mParams: HwCommonJumpParams? = null
    /**
     * Lateinit: set in initParams and used by the retry click and initData, so initParams has to
     * run first.
     */
    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    /**
     * Starts from params.showRightTitle (false if absent) and may later be cleared by the limit
     * result.
     */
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
    }

    override fun initView() {
        super.initView()
        // The loading state stays up until the result observer calls initContentView or showError.
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.wordCompletionResultLog.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                // A non-null error message is only shown through debugToast; the error state
                // appears whether or not a message is present.
                it.error?.let { msg ->
                    debugToast(msg)
                }
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            //右上角状态结合优先级覆盖处理
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // Called last so that both observers above are already registered.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        // Reopens the practice screen with the unchanged params; nothing happens when params are
        // missing.
        mParams?.let {
            HwTbWordCompletionActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Notifies subscribers of the preview-detail refresh key with a parameterless event.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            activity.startActivity(
                Intent(
                    activity,
                    HwTBWordCompletionResultActivity::class.java
                ).putExtra(PARAMS, params)
            )
        }
    }
}

/*
 * Shows the result page for one textbook sentence item, using the common word/sentence result page
 * as its base. initParams reads the jump parameters from the intent and gets the
 * TextbookViewModel. initData registers observers on the sentence result and the homework limit
 * result, then sends the resource parameters to start loading. The result either fills the content
 * or shows the error state, and the retry click sends the same parameters again. The right title
 * button opens sentence practice and closes this page, and freshEvent posts a refresh signal for
 * the preview detail.
 */
package com.iflytek.component_homework.normal.subject.textbook.sentence

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbSentenceResultActivity: CommonWordSentenceItemResultPage() {

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mShowRightTitle = false
    private lateinit var mViewModel: TextbookViewModel

    override fun initParams() {
        super.initParams()
        // The safe cast yields null when the extra is missing or of another type, so every field
        // below falls back to 0, "" or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        // mViewModel is lateinit and is used by the retry click and by initData, so initParams has
        // to run before both.
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())[TextbookViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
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

    override fun initData() {
        // A null success value is treated as a failed load and shows the error state instead of
        // content.
        mViewModel.sentenceResult.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // Because of the AND, the title can only be switched off, never back on: with
            // mShowRightTitle true, hasLimit 1 and limitNumber 0 gives false, while hasLimit 0
            // keeps it true whatever limitNumber is.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // The load is started only after both observers are registered.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        // Without parameters the right button does nothing and the page stays open.
        mParams?.let {
            HwTbSentenceActivity.startSentencePracticeActivity(this, it)
            finishCurrent()
        }
    }

    /**
     * 发送刷新预览详情事件
     */
    override fun freshEvent() {
        // Any page listening for a preview refresh must subscribe with this exact key and event
        // type.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    companion object {
        /**
         * The same key is used by startActivity to put the extra and by initParams to read it.
         */
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbSentenceResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}

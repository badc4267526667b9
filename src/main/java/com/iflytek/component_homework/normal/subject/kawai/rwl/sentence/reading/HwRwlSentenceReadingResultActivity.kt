/*
 * Shows the result page for a sentence reading item and lets the learner retry loading it or
 * practise again. initParams reads the jump parameters from the intent and creates the view model,
 * initView wires the retry action and the right-title option, and initData registers observers
 * before asking for data. mViewModel is lateinit, so initParams must run before initView and
 * initData use it.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.sentence.reading

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlSentenceReadingResultActivity : CommonWordSentenceItemResultPage() {

    companion object {

        private const val PARAMS = "params"

        /**
         * Puts the params into the intent under PARAMS; initParams reads them back with
         * getSerializableExtra.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwRwlSentenceReadingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }


    private lateinit var mViewModel: EikenRwlViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mShowRightTitle: Boolean = false
    private var mResourceCode: String = ""

    override fun initParams() {
        super.initParams()
        // The safe cast yields null when the extra is missing or of another type; the fields below
        // then fall back to 0, "" and false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel =
            ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory())[EikenRwlViewModel::class.java]

        mResourceId = (mParams?.resourceId ?: 0)
        mResourceCode = (mParams?.resourceCode ?: "")
        mHomeworkId = (mParams?.homeworkId ?: 0)
        mTopicId = (mParams?.topicId ?: 0)
        mShowRightTitle = (mParams?.showRightTitle ?: false)
    }

    override fun initView() {
        super.initView()
        // Retry sends the same topic, code and resource again, so the sentenceSpeakingResult
        // observer fires anew.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.sentenceSpeakingResult.observe(this) {
            // A non-null success renders the content; a null success, as on failure, shows the
            // error page.
            it.success?.run {
                initContentView(this)
            } ?: run {
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // Example: showRightTitle true, hasLimit 1, limitNumber 0 gives false and hides the
            // title; hasLimit 0 keeps it. Once false, later emissions cannot turn it back on.
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // Requested only after both observers are registered, so no result arrives unobserved.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun rightJumpAction() {
        // Does nothing when params are null; otherwise it clears isPracticed, reopens the practice
        // container and closes this page.
        mParams?.let {
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}

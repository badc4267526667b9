/*
 * Shows the result page for a free reading chapter. It reads jump params from the intent, gets a
 * SkillUpViewModel, and asks it to load data for the topic id and resource code. Two observers
 * then either render the page data or show an error, and hide the right title once no attempts
 * remain. Retry sends the same request again, and the right-title action reopens the chapter
 * screen and finishes this page. initParams must run before initView and initData, because it
 * assigns the lateinit mViewModel they use.
 */
package com.iflytek.component_homework.normal.subject.skillup.free_reading.chapter

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuFreeReadingChapterResultActivity : CommonPassageResultPage() {

    companion object {

        /**
         * Extra key shared by startActivity and initParams.
         */
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            Intent(activity, HwSuFreeReadingChapterResultActivity::class.java).apply {
                putExtra(PARAMS, params)
                activity.startActivity(this)
            }
        }

    }

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()
        // as? gives null if the extra is missing or of another type, so the defaults 0, "" and
        // false then apply.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
        mShowRightTitle = mParams?.showRightTitle == true
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())
            .get(SkillUpViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback == true)
        // Retry repeats the initial request with the same topic id and resource code.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
    }


    override fun initData() {
        super.initData()
        // A non-null success renders the content; otherwise the error is logged, shown as a debug
        // toast when present, and the error state is displayed.
        mViewModel.freeReadingChapterResultPageData.observe(this) { pageStatus ->
            pageStatus.success?.let { entity ->
                initContentView(entity)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${pageStatus.error}")
                pageStatus.error?.let { error ->
                    debugToast(error)
                }
                showError()
            }
        }

        // The right title stays visible only while the limit allows another attempt
        mViewModel.hwLimitNumberResult.observe(this) { limitNumber ->
            mShowRightTitle = mShowRightTitle && (limitNumber.hasLimit == 0 || limitNumber.limitNumber > 0)
            // Once false, the flag stays false because it is ANDed with its previous value; for
            // example hasLimit 1 with limitNumber 0 gives false.
            showRightTitle(mShowRightTitle)
        }

        // Sent after both observers are registered, so each result reaches a handler.
        mViewModel.setResourceParams(mTopicId, mResourceCode)

    }

    /**
     * Posts a payload-free event on this bus key for any subscribers that refresh the preview
     * detail.
     */
    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }


    /**
     * Does nothing when params are null.
     */
    override fun rightJumpAction() {
        mParams?.let {
            HwSuFreeReadingChapterActivity.startActivity(this, it)
            finishCurrent()
        }
    }

}

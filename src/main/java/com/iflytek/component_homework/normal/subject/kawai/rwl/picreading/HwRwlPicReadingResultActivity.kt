/*
 * Shows the picture-reading result page. It reads jump params from the intent, creates an
 * EikenRwlViewModel scoped to this activity and observes the reading result and the homework
 * limit. Only after both observers are registered does it call setResourceParams to load data. The
 * right title is shown only when the params ask for it and the limit allows more practice. Its
 * action reopens practice with isPracticed cleared.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.picreading

import android.content.Intent
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlPicReadingResultActivity : CommonWordSentenceItemResultPage() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwRwlPicReadingResultActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                }
            )
        }
    }

    private lateinit var mViewModel: EikenRwlViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    private var mHomeworkId: Int = 0

    private var mTopicId: Int = 0

    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        val params = intent.getSerializableExtra(PARAMS)
        mParams = if (params is HwCommonJumpParams) params else null

        // Owned by this activity, so it is a separate instance from the one the practice fragment
        // used.
        mViewModel =
            ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory())
                .get(EikenRwlViewModel::class.java)

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        // Starting value only; the limit observer can narrow it to false.
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }


    override fun initData() {
        mViewModel.apply {
            picReadingResult.observe(this@HwRwlPicReadingResultActivity) {
                it.success?.let { resultData ->
                    initContentView(resultData)
                } ?: showError()
            }

            hwLimitNumberResult.observe(this@HwRwlPicReadingResultActivity) {
                mShowRightTitle =
                    mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
                showRightTitle(mShowRightTitle)
            }

            // Placed after both observers so the first results reach them.
            setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
    }

    override fun rightJumpAction() {
        mParams?.apply {
            // The same params object is reused, so clearing this flag is what sends the container
            // back into practice.
            isPracticed = false
            HwEikenRwlContainer.start(this@HwRwlPicReadingResultActivity, this)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a parameterless refresh on this key for whichever observers are subscribed to it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}

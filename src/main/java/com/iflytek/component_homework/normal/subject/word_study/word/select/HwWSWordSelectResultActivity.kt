/*
 * Shows the word-selection result page for homework word study. The launch extras are read into
 * fields, and the view model is asked for the result log. A success fills the content, and an
 * error or an empty result shows the error state. A separate limit result can withdraw the
 * right-title action. Both results write mShowAgain, whose observer ANDs it with
 * mIsPracticePerfect before calling coverDefaultRightTitleStrategy. initView and initData read the
 * fields that initParams fills.
 */
package com.iflytek.component_homework.normal.subject.word_study.word.select

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyContainer
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.properties.Delegates

class HwWSWordSelectResultActivity : CommonWordSelectResultPage() {

    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0

    private var mShowRightTitle: Boolean = false

    private var mSupportFeedback = false

    /**
     * This is written in initData before mShowAgain is assigned, so the observer sees the updated
     * value.
     */
    var mIsPracticePerfect = true

    private val mViewModel by viewModels<HwWordStudyViewModel>()

    // The right title is only shown when the practice was also perfect
    private var mShowAgain by Delegates.observable(false) {
        _, _, newValue ->
        val showRightTitle = mIsPracticePerfect && newValue
        coverDefaultRightTitleStrategy(showRightTitle)
    }

    private var mExtraParams: ExtraJumpParams? = null
    private var mParams: HwCommonJumpParams? = null

    private var mStudyType = IHomeworkWordStudyService.StudyType.Practice

    override fun initParams() {
        super.initParams()

        // as? gives null for a missing or mismatched extra, which leaves the defaults in place.
        mExtraParams = intent.getSerializableExtra("extra_params") as? ExtraJumpParams
        mParams = intent.getSerializableExtra("params") as? HwCommonJumpParams

        mStudyType = mExtraParams?.studyType ?: IHomeworkWordStudyService.StudyType.Practice

        mParams?.let {
            mHomeworkId = it.homeworkId
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId

            mShowRightTitle = it.showRightTitle

            mSupportFeedback = it.supportFeedback

            mTopicId = it.topicId
        }
    }

    override fun initView() {
        super.initView()

        showLoading()
        showDynamicPage(mSupportFeedback)

        setRetryClick {
            // Retry repeats the same request that initData sends first, so loading begins again
            // with unchanged parameters.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()

        mViewModel.wordSelectResultLog.observe(this) { data ->
            when {
                data.success != null -> {
                    data.success!!.apply {
                        if (mStudyType == IHomeworkWordStudyService.StudyType.Practice) {
                            // This only applies in Practice mode. The result counts as perfect
                            // unless feedback is supported and the score is not 100. With feedback
                            // off it is always perfect; with feedback on, a score of 90 is not.
                            mIsPracticePerfect = !(mSupportFeedback && totalScore.toInt() != 100)
                        }

                        // The assignment comes after mIsPracticePerfect is updated so the
                        // observable combines the new value.
                        mShowAgain = mShowRightTitle
                        initContentView(this)
                    }
                }
                data.error != null -> {
                    data.error?.apply { debugToast() }
                    showError()
                }
                else -> showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) { entity ->
            mShowRightTitle = mShowRightTitle && (entity.hasLimit == 0 || entity.limitNumber > 0)
            mShowAgain = mShowRightTitle
        }

        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // This mutates the shared params object before study restarts, and this page then
            // finishes.
            it.isPracticed = false
            HwWordStudyContainer.start(this@HwWSWordSelectResultActivity, it, mExtraParams)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Any listener on this key is told to refresh its preview detail.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    companion object {
        fun startActivity(activity: Activity, params: HwCommonJumpParams, extraParams: ExtraJumpParams?) {
            val intent = Intent(activity, HwWSWordSelectResultActivity::class.java)
            // These keys must match the ones read in initParams.
            intent.putExtra("extra_params", extraParams)
            intent.putExtra("params", params)
            activity.startActivity(intent)
        }
    }

}

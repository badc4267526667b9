/*
 * Shows the result screen for a word-study translation exercise. The caller supplies two
 * serializable extras, and initParams copies the ids and flags out of them. initData registers two
 * view-model observers and then sends the resource request that feeds them. The log result fills
 * the page or shows an error, and the limit result can only narrow whether the top-right "again"
 * button shows. Any assignment to mShowAgain reapplies that button's visibility, and the button
 * reopens the study container and finishes this screen.
 */
package com.iflytek.component_homework.normal.subject.word_study.je.inline

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyContainer
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService.StudyType
import com.iflytek.library_business.widget.result.commonseranswer.CommonUserAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable
import kotlin.properties.Delegates

class HwWSJeTranslationResultActivity : CommonUserAnswerResultPage() {
    private val mViewModel by viewModels<HwWordStudyViewModel>()

    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mShowRightTitle = false //是否显示右上按钮
    private var mSupportFeedback = false // 是否支持标准化反馈

    private var mParams: HwCommonJumpParams? = null
    private var mExtraParams: ExtraJumpParams? = null

    /**
     * Only lowered in Practice mode when feedback is supported and the total score is not 100;
     * otherwise it stays true.
     */
    var mIsPracticePerfect = true//是否做到完美百分百

    private var mStudyType: StudyType = StudyType.Practice

    /**
     * Every assignment, even of an unchanged value, reruns coverDefaultRightTitleStrategy with
     * mIsPracticePerfect && value, so mIsPracticePerfect must be set first. For example, a score
     * of 90 with feedback hides the button even if mShowRightTitle is true.
     */
    private var mShowAgain: Boolean by Delegates.observable(false) { _, _, newShowAgain ->
        val show = mIsPracticePerfect && newShowAgain
        coverDefaultRightTitleStrategy(show)
    }

    override fun initParams() {
        super.initParams()
        mExtraParams =
            intent.getSerializableExtra("extra_params") as? ExtraJumpParams
        mParams =
            intent.getSerializableExtra("params") as? HwCommonJumpParams
        mStudyType = mExtraParams?.studyType ?: StudyType.Practice
        // If the params extra is missing, the ids stay 0 and the code stays empty, and the request
        // is still sent with those values.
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
        // Retry repeats the request from initData, so both observers fire again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()

        mViewModel.jePracticeResultLog.observe(this) {
            if (it.success != null) {
                if (mStudyType == StudyType.Practice) {
                    val perfectScore = if (mSupportFeedback) {
                        // toInt truncates, so a total of 99.9 becomes 99 and counts as not
                        // perfect.
                        it.success!!.totalScore.toInt() == 100
                    } else {
                        true
                    }
                    mIsPracticePerfect = perfectScore
                }
                //日志成功了再做显示设置
                mShowAgain = mShowRightTitle
                initContentView(it.success!!)
            } else {
                it.error?.debugToast()
                showError()
            }
        }

        // Each emission can keep or clear mShowRightTitle but never restore it. For example,
        // hasLimit 1 with limitNumber 0 gives false.
        mViewModel.hwLimitNumberResult.observe(this) {
            // 只有hasLimit为0(无限再练)或者剩余次数>0时才显示
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            mShowAgain = mShowRightTitle
        }

        // Both observers are registered before this call so its results are not missed.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // The same params object is marked unpracticed and handed to the new study screen
            // before this one closes.
            it.isPracticed = false
            HwWordStudyContainer.start(this, it, mExtraParams)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        fun startActivity(
            activity: Activity,
            params: HwCommonJumpParams,
            extraParams: ExtraJumpParams?
        ) {
            val intent = Intent(activity, HwWSJeTranslationResultActivity::class.java)
            // The cast selects the Serializable overload of putExtra, even when extraParams is
            // null.
            intent.putExtra("extra_params", extraParams as Serializable?)
            intent.putExtra("params", params)
            activity.startActivity(intent)
        }
    }
}

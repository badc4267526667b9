/*
 * Shows the result page for a word read-aloud practice. startActivity packs a HwCommonJumpParams
 * into the intent, and initParams copies its ids and flags into fields. initView sets up the
 * inherited result page. initData subscribes to two view-model results, then requests data with
 * those ids. The right-title action reopens the study container in practice mode and closes this
 * page.
 */
package com.iflytek.component_homework.normal.subject.word_study.word.speaking

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyContainer
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 单词跟读-结果页
 */
class HwWSWordPracticeResultActivity: CommonWordSentenceItemResultPage() {

    /**
     * Holds the params from the intent. It stays null if the extra is missing or has another type;
     * the id fields then keep their 0 and "" defaults, and rightJumpAction does nothing.
     */
    private var mParams: HwCommonJumpParams? = null

    private var mResourceCode: String = ""

    /**
     * 资源id
     */
    private var mResourceId: Int = 0

    /**
     * 作业id
     */
    private var mHomeworkId: Int = 0

    private val mViewModel: HwWordStudyViewModel by viewModels()

    /**
     * Starts from the caller's flag. Later, only the limit result in initData can change it, and
     * then only by turning it off.
     */
    private var mShowRightTitle = false

    /**
     * topicId
     */
    private var mTopicId: Int = 0

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwWSWordPracticeResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
    override fun initParams() {
        super.initParams()
        // The as? cast yields null rather than throwing when the extra is not a
        // HwCommonJumpParams.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mParams?.let {
            mHomeworkId = it.homeworkId
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId
            mShowRightTitle = it.showRightTitle
            mTopicId = it.topicId
        }
    }
    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Feedback support counts as false when no params were passed.
        showDynamicPage(mParams?.supportFeedback?:false)
        disableItemTitleText()
        // Retry sends the same four values that initData sends, so the result can be requested
        // again after an error.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }
    override fun initData() {
        mViewModel.wordSpeakingResult.observe(this) { it ->
            val success = it.success
            // A result without a success value shows the error state instead of content.
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if it was already on and either the homework has no
            // limit (hasLimit 0) or attempts remain. For example, hasLimit 1 with limitNumber 0
            // gives false. Once false, the && keeps it false for every later result.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // This runs after both observers are attached and uses the ids copied in initParams.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
    override fun rightJumpAction() {
        mParams?.let {
            // Clears isPracticed on the same object held in mParams before passing it to the
            // container in Practice mode. The page then closes itself.
            it.isPracticed = false
            HwWordStudyContainer.start(
                this,
                it,
                ExtraJumpParams(
                    studyType = IHomeworkWordStudyService.StudyType.Practice
                )
            )
            finishCurrent()
        }

    }
    override fun freshEvent() {

        // Posts a parameterless NoneParamsMsgEvent under this key for whatever subscribes to it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent
        )
    }
}

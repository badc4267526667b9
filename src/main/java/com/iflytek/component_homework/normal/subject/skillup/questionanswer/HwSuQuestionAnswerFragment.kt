/*
 * Hosts the skill-up short-answer screen on top of a shared question-answer fragment: it feeds
 * that fragment its question cards and uploads each evaluated answer. onCreate reads the jump
 * params and gets a SkillUpViewModel scoped to the hosting activity, so the page shares that model
 * with the activity. onViewCreated observes qaProcessing, which loads the cards or shows an error
 * page, and uploadPracticeLogResult, which moves on or offers a retry. handleEvaluatedResult keeps
 * the latest evaluation in fields and calls submit, so a retry after a failed upload resends that
 * same stored evaluation.
 */
package com.iflytek.component_homework.normal.subject.skillup.questionanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * 描述 : 【简答题】
 */
class HwSuQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {
    private lateinit var mViewModel: SkillUpViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mQuestionId = 0
    private var mResourceCode = ""
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // The activity is the owner here, so this instance is the one the activity and its other
        // fragments see, and the allProcessingDown event reaches them.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SkillUpViewModel::class.java)
        // If the arguments are missing or hold another type, every id falls back to 0 and the
        // resource code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    /**
     * The folder is built from the user code, the fixed "qa" segment and mResourceCode; because
     * handleResult can replace mResourceCode, recordings follow the most recently loaded resource.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "qa", mResourceCode
        )
    }

    override fun supportAudioSpeedAdjustment() = true

    private fun subscribeSpecialConfigMSG() {
        // observeSticky delivers a config that was posted before this subscription, and the
        // observer is bound to the fragment's own lifecycle.
        LiveEventBus.get(
            "hw_msg_key_special_config",
            HwSpecialConfig::class.java
        )
            .observeSticky(this) { hwSpecialConfig ->
                CommonHelper.setCheckBox(this, hwSpecialConfig!!)
                // The speed control needs both the override (true in this class) and speech_speed
                // equal to 1; for example, speech_speed 0 hides it.
                val showSpeechSpeed =
                    supportAudioSpeedAdjustment() && hwSpecialConfig.speech_speed == 1
                showSpeechSpeed(showSpeechSpeed)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks the view model to reload, and the reload comes back through the qaProcessing
        // observer below.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode) }
        coverBackPressEvent()
        showJumpActionView(true)
        subscribeSpecialConfigMSG()

        // A non-null success always wins; only when success is null is the error logged and the
        // error page shown.
        mViewModel.qaProcessing.observe(viewLifecycleOwner) { data: QuestionAnswerStatusData ->
            val response = data.success
            if (response != null) {
                handleResult(response)
            } else {
                LogFactory.i(TAG, "init page fatal error:" + data.error)
                showError()
            }
        }

        // On success the fragment moves to the next question; on failure the dialog's action calls
        // submit again with the stored evaluation.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { event ->
            event.success {
                next()
            }
            event.fail {
                showNetErrorDialog({ submit() })
            }
        }
    }

    /**
     * guid and resourceCode are kept so that submit and the record path use the values from the
     * server.
     */
    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        mGuid = successData.guid
        mResourceCode = successData.resourceCode
    }

    /**
     * A fresh Event is posted each time, so observers on the activity-scoped model are told once
     * that all questions are finished.
     */
    override fun allProcessingDown() {
        mViewModel.allProcessingDown.value = Event(Unit)
    }

    /**
     * isSkipped is not read here, so a skipped question is uploaded the same way as an answered
     * one.
     */
    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int,
        isSkipped: Boolean
    ) {
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        submit()
    }

    fun submit() {
        // Nothing is sent until handleEvaluatedResult has stored an evaluation.
        mEntity?.apply {
            val path = mp3Path
            // A null or blank local path sends no file, and mp3Url is still passed on.
            val m = if (path.isNullOrBlank()) null else File(path)
            mViewModel.uploadSpeakingPracticeLog(resourceId = mResourceId,
                questionId = mQuestionId,
                evaluatedResult = evaluatedOriginResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = "",
                score = totalScore,
                guid = mGuid.checkGUID(),
                recordTime = mRecordTime,
                mp3File = m,
                category = category,
                topicId = mTopicId,
                homeworkId = mHomeworkId)
        }
    }

    companion object {
        private const val TAG = "SuQuestionAnswerFragment"
        private const val PARAMS = "params"
        /**
         * The params go under the same PARAMS key that onCreate reads back.
         */
        fun newInstance(params: HwCommonJumpParams): HwSuQuestionAnswerFragment {
            val fragment =
                HwSuQuestionAnswerFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Runs a textbook question-answer exercise: shows the loaded question card, records answers and
 * uploads each result. onCreate copies the ids from the serialized jump params in the arguments,
 * and the ViewModel it gets is shared with the hosting activity. Loaded data reaches handleResult
 * through questionAnswerPracticeLog. After each evaluation, handleEvaluatedResult stores the
 * result and submit uploads it. uploadPracticeLogResult then either moves on with next() or offers
 * a retry of the same upload. When the base class reports allProcessingDown, the params go on to
 * the result activity and this activity finishes.
 */
package com.iflytek.component_homework.normal.subject.textbook.question_answer

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * 教材-问答题-资源展示+录音
 */
class HwTbQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {
    /**
     * Null if the arguments lack PARAMS or hold another type; every id read from it then falls
     * back through orZero, and mResourceCode falls back to an empty string.
     */
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0
    private var mGuid: String = ""
    private var mResourceCode: String = ""
    private var mRecordTime: Int = 0
    private var mQuestionId: Int = 0
    private var mEntity: EvaluateResultEntity? = null
    private lateinit var mViewModel: TextbookViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so other fragments of the same activity asking with this
        // factory get this same instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideTextbookViewModelFactory()).get(
                TextbookViewModel::class.java)
        mParams = arguments?.let {
            // From API 33 the typed getSerializable is used; older levels use the untyped call,
            // where the safe cast yields null for a wrong type.
            if (Build.VERSION.SDK_INT >= 33)
                it.getSerializable(PARAMS, HwCommonJumpParams::class.java)
            else
                it.getSerializable(PARAMS) as? HwCommonJumpParams
        }
        mTopicId = mParams?.topicId.orZero()
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }


    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this fragment subscribed, so late
        // creation still applies it.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) { specialConfig: HwSpecialConfig ->
            CommonHelper.setCheckBox(this, specialConfig)
            // The speed control appears only when this class allows adjustment (always true here)
            // and the config's speech_speed equals 1.
            showSpeechSpeed(supportAudioSpeedAdjustment() && specialConfig.speech_speed == 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry reloads with the ids from the params, or with the resourceCode that
        // handleResult stored once data has loaded.
        setRetryClick {
            mViewModel.setResourceParams(
                topicId = mTopicId, resourceCode = mResourceCode, resourceId = mResourceId,
                homeworkId = mParams?.homeworkId.orZero()
            )
        }
        showLoading()
        coverBackPressEvent()
        showJumpActionView(true)
        subscribeSpecialConfigMSG()

        mViewModel.questionAnswerPracticeLog.observe(viewLifecycleOwner) {
            // A result without success data shows the error view, from which the retry click above
            // reloads.
            it.success?.let {
                handleResult(it)
            } ?: run {
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                next()
            }
            it.fail {
                // The retry button resends the stored mEntity, mRecordTime and mQuestionId through
                // submit without recording again.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        // The retry request and the record folder path read these, so they keep the values from
        // the params until data loads.
        mGuid = successData.guid
        mResourceCode = successData.resourceCode
    }


    override fun allProcessingDown() {
        // With null params nothing happens: no result screen opens and the activity stays.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwTbQuestionAnswerResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun handleEvaluatedResult(evaluateResult: EvaluateResultEntity, recordDuration: Int, questionId: Int, isSkipped: Boolean) {
        // These are kept in fields so that a later retry from the network-error dialog can upload
        // the same answer.
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        submit()
    }

    fun submit() {
        // Without a stored evaluation, no upload is made.
        mEntity?.apply {
            // A null or blank mp3Path sends no file instead of a File for an empty path.
            val audioFile = mp3Path?.takeIf { it.isNotBlank() }?.let { File(it) }
            mViewModel.uploadSpeakingPracticeLog(
                    mResourceId, mQuestionId, evaluatedOriginResult, mp3Url, xmlUrl,
                    "", totalScore, mGuid.checkGUID(), mRecordTime,
                    audioFile, category,
                    topicId = mTopicId,
                    homeworkId = mHomeworkId
            )
        }
    }

    override fun recordFileParenPath(): String {
        // The folder depends on mResourceCode, so recordings made before and after handleResult
        // may land in different folders.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "skillup-question-answer", mResourceCode)
    }

    override fun supportAudioSpeedAdjustment(): Boolean = true


    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel in the arguments Bundle under PARAMS, which the system keeps when it
         * recreates the fragment, so onCreate can read them again.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbQuestionAnswerFragment {
            val fragment = HwTbQuestionAnswerFragment()
            val bundle = Bundle().apply {
                putSerializable(PARAMS, params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}

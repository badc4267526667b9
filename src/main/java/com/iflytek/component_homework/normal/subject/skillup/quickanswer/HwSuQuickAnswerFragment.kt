/*
 * Runs the quick-answer practice for one resource, using the SkillUpViewModel shared with the host
 * activity. It reads the jump params from its arguments. It shows the practice log delivered
 * through practiceLog and keeps that log's guid. After each answer is evaluated, it stores the
 * result and uploads it along with that guid. If the upload succeeds, the evaluated view is shown.
 * If it fails, a dialog offers a retry that calls submit again with the stored result. When
 * practice is finished, the result screen is opened with feedback enabled.
 */
package com.iflytek.component_homework.normal.subject.skillup.quickanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.quickans.AbsCommonQuickAnswerFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwSuQuickAnswerFragment : AbsCommonQuickAnswerFragment() {

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mHomeworkId: Int = 0
    private lateinit var mViewModel: SkillUpViewModel
    private var mRecordTime: Int = 0
    private var mQuestionId: Int = 0
    private var mGuid: String = ""
    /**
     * Holds the latest evaluation, so a retried submit re-sends the same result without evaluating
     * again.
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel =
            ViewModelProvider(requireActivity(), HwInjectUtils.provideSkillUpViewModelFactory()).get(
                SkillUpViewModel::class.java
            )
        // A missing or mistyped argument leaves mParams null, and the ids below default to 0 or
        // "".
        arguments?.getSerializable(PARAMS).let { mParams = it as? HwCommonJumpParams }
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    /**
     * Recordings go under a path built from the stored user code, the fixed "quick_answer" segment
     * and this resource's code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "quick_answer",
            mResourceCode
        )
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this@HwSuQuickAnswerFragment, it)
                // The speed control is shown only when adjustment is supported and speech_speed
                // equals 1; any other value, or no support, hides it.
                showSpeechSpeed(if (supportAudioSpeedAdjustment()) it.speech_speed == 1 else false)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        setRetryClick {
            // The retry sends the same topic id and resource code that the host activity's
            // initData first requested.
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        mViewModel.practiceLog.observe(viewLifecycleOwner) {
            it.success?.let { practiceLog ->
                mGuid = practiceLog.guid
                setNewInstance(practiceLog)
            } ?: run { showError() }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // The evaluated view is shown only if a result is stored; a success with no stored
                // entity shows nothing.
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                }
            }
            it.fail {
                // The retry re-runs submit, which rebuilds the upload from the stored fields.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)
        // These fields must be set before submit, because submit reads the entity, question id and
        // duration from them rather than taking arguments.
        mResultEntity = evaluateResult
        mQuestionId = mCurrentData.id
        mRecordTime = recordDuration
        submit()
    }

    // 上传当前题目的评测结果
    internal fun submit() {
        mResultEntity?.let { entity ->
            val file = entity.mp3Path?.takeIf { it.isNotBlank() }?.let { File(it) }
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mQuestionId,
                entity.evaluatedOriginResult,
                entity.mp3Url,
                entity.xmlUrl,
                entity.renderedText,
                entity.totalScore,
                mGuid,
                mRecordTime,
                file,
                entity.category,
                entity.accuracyScore,
                entity.fluencyScore,
                entity.integrityScore,
                null,
                null,
                mTopicId,
                mHomeworkId
            )
        }
    }

    override fun handleFinish() {
        // Unlike the activity's completion path, this path does not set showRightTitle before
        // opening the result screen.
        mParams?.let {
            it.supportFeedback = true
            HwSuQuickAnswerResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams): HwSuQuickAnswerFragment {
            val instance = HwSuQuickAnswerFragment()
            // The params are stored in the arguments bundle, which is the same key onCreate reads
            // them back from.
            instance.arguments = Bundle().apply { putSerializable(PARAMS, params) }
            return instance
        }
    }
}

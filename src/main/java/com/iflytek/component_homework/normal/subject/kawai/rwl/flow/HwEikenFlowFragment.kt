/*
 * Runs a flow-style speaking practice on top of AbsFlowFragment. Jump params come from the
 * arguments. The answer log from an activity-scoped EikenRwlViewModel supplies the question data
 * and the guid, and each evaluated recording is uploaded through a fragment-scoped
 * SubjectViewModel. When an evaluation arrives, handleEvaluatedResult caches it and calls submit.
 * A successful upload calls goNext, while a failure shows a dialog whose retry calls submit again
 * with the cached result. handleFinish opens HwEikenFlowResultActivity with the same params and
 * closes the host activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.flow

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.flow.AbsFlowFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File

class HwEikenFlowFragment : AbsFlowFragment() {

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    /**
     * Filled from the loaded answer log in lazyInit and passed through checkGUID on upload, so it
     * stays empty until that log has arrived.
     */
    private var mGuid: String = ""
    private var mQuestionId: Int = 0
    private var mResourceCode: String = ""
    /**
     * Holds the latest evaluation so the error dialog's retry can resend the same data; submit
     * does nothing while it is null.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mHomeworkId: Int = 0

    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams): HwEikenFlowFragment {
            return HwEikenFlowFragment().apply {
                arguments = Bundle().apply {
                    // The params travel as a Serializable argument, so they come back when the
                    // fragment is recreated from its arguments.
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or of another type, mParams is null and the fields below fall
        // back to 0 or an empty code.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        // Scoped to the activity, so this fragment shares the instance with anything else in the
        // same activity; the upload model below is scoped to this fragment alone.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]

        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription. Each non-zero flag
        // enables its toolbar item, and the speed control appears only if the fragment supports it
        // and speech_speed is exactly 1.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                configToolbarByOuter(
                    it.sample_answer != 0,
                    it.subtitle != 0,
                    it.translation != 0,
                    it.answer_tips != 0
                )
                showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 返回按键拦截
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // 重试按钮点击
        setRetryClick {
            // Requests the resource again with the same topic, code and id; the answer comes back
            // through flowAnswerLog, which lazyInit observes.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        // Bound to viewLifecycleOwner, so upload results stop arriving once the view is destroyed.
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { flowable ->
            flowable.success {
                goNext()
            }
            flowable.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun lazyInit() {
        // On success the guid is stored before setNewInstance, so a later submit sends the right
        // guid; a null success shows a debug toast and the error view.
        mViewModel.flowAnswerLog.observe(viewLifecycleOwner) {
            val result = it.success
            if (result != null) {
                mGuid = result.guid
                setNewInstance(result)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings go under a per-user directory keyed by the "flow" segment and the resource
        // code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "flow", mResourceCode
        )
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean
    ) {
        mResultEntity = evaluateResult
        // The question id and duration are captured now, so a retry from the error dialog uploads
        // under the same question and record time.
        mQuestionId = currentQuestionId
        mRecordTime = recordDuration
        submit()
    }

    override fun handleFinish() {
        // The shared params are changed to enable feedback before being handed on; if mParams is
        // null, no result page opens and the activity stays.
        mParams?.let { entity ->
            entity.supportFeedback = true
            HwEikenFlowResultActivity.start(requireActivity(), entity)
            finishCurrentActivity()
        }
    }

    fun submit() {
        mResultEntity?.let { entity ->
            val evaluatedFilePath = entity.mp3Path
            // mp3File is attached only when mp3Path is non-blank, and resourceId is read from
            // mParams again, giving the same value as mResourceId.
            mUploadViewModel.uploadSpeakingPracticeLog(
                resourceId = mParams?.resourceId ?: 0,
                questionId = mQuestionId,
                evaluatedResult = entity.evaluatedOriginResult,
                mp3Url = entity.mp3Url,
                xmlUrl = entity.xmlUrl,
                evaluatedHtml = entity.renderedText,
                score = entity.totalScore,
                guid = mGuid.checkGUID(),
                recordTime = mRecordTime,
                mp3File = if (!evaluatedFilePath.isNullOrBlank()) File(evaluatedFilePath) else null,
                category = entity.category,
                accuracyScore = entity.accuracyScore,
                fluencyScore = entity.fluencyScore,
                integrityScore = entity.integrityScore,
                studyReport = StudyReportHelper.studyReport(entity),
                topicId = mTopicId,
                homeworkId = mHomeworkId,
            )
        }
    }
}

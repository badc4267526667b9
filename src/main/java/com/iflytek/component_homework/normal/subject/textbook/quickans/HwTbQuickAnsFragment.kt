/*
 * Runs a quick spoken-answer practice for a textbook resource. It reads jump params from its
 * arguments and asks the activity-scoped TextbookViewModel to load the resource. It then starts
 * the answer flow with the practice log that comes back. Each evaluated answer is stored in fields
 * and uploaded, and uploadPracticeLogResult either shows the evaluated view or offers a dialog
 * that retries the upload. When the flow finishes, it opens HwTbQuickAnsResultActivity with the
 * same params and closes the current activity.
 */
package com.iflytek.component_homework.normal.subject.textbook.quickans

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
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

/**
 * 描述: 教辅资料-口语快答
 */
class HwTbQuickAnsFragment : AbsCommonQuickAnswerFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go in as a Serializable under PARAMS and are read back in onCreate; without
         * them every id stays 0 and the resource code stays blank.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbQuickAnsFragment {
            return HwTbQuickAnsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    private lateinit var mViewModel: TextbookViewModel

    private var mResourceCode: String = ""

    private var mParams: HwCommonJumpParams? = null

    /**
     * Last evaluated answer, kept so that submit can resend it when the upload fails and the user
     * retries from the error dialog.
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    private var mResourceId: Int = 0
    private var mQuestionId: Int = 0

    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mRecordTime: Int = 0

    /**
     * Guid from the practice log loaded through quickAnsPracticeLog; it stays empty until that
     * load succeeds and is sent with every upload.
     */
    private var mGuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to the activity rather than the fragment, so this ViewModel and its LiveData are
        // shared with anything else in the same activity that asks for TextbookViewModel.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(TextbookViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    override fun recordFileParenPath(): String {
        // The record folder path is built from the stored user code, the fixed segment
        // quick_answer and the resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "quick_answer", mResourceCode)
    }

    /**
     * 订阅item动态配置信息消息
     */
    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config that was posted before this subscription, so a
        // config sent before the view was created still applies.
        LiveEventBus
                .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
                .observeSticky(this) { resultEntity ->
                    CommonHelper.setCheckBox(this, resultEntity)
                    // The speed control shows only when the base class supports speed adjustment
                    // and speech_speed is 1; any other value hides it.
                    val showSpeed = if (supportAudioSpeedAdjustment()) {
                        resultEntity.speech_speed == 1
                    } else false
                    showSpeechSpeed(showSpeed)
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()
        //订阅消息
        subscribeSpecialConfigMSG()

        // Retry repeats exactly the load that runs below on first view creation.
        setRetryClick {
            mViewModel.setResourceParams(topicId = mTopicId, resourceCode = mResourceCode, resourceId = mResourceId, homeworkId = mHomeworkId)
        }

        // On success the guid is kept for later uploads and the log is passed to setNewInstance; a
        // missing success value shows the error page instead.
        mViewModel.quickAnsPracticeLog.observe(viewLifecycleOwner) {
            val guid = it.success
            if (guid != null) {
                mGuid = guid.guid
                setNewInstance(guid)
            } else {
                showError()
            }
        }

        // Starts the load whose result arrives on quickAnsPracticeLog.
        mViewModel.setResourceParams(topicId = mTopicId, resourceCode = mResourceCode, resourceId = mResourceId, homeworkId = mHomeworkId)

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // The evaluated view is shown only if a result was stored; with mResultEntity null, a
            // success shows nothing.
            it.success {
                mResultEntity?.let {
                    showEvaluatedView(result = it, true)
                }
            }
            // The dialog gets submit as its retry, which re-uploads the same stored result,
            // question id, guid and record time.
            it.fail {
                //开放弹窗
                showNetErrorDialog(::submit)
            }
        }
    }

    /**
     * The base class runs first; the result, current question id and duration are then copied into
     * fields, because submit reads only those fields.
     */
    override fun handleEvaluatedResult(evaluateResult: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)

        mResultEntity = evaluateResult
        mQuestionId = super.mCurrentData.id
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        mResultEntity?.let {
            // A null or blank mp3Path sends mp3File as null; otherwise a File for that path goes
            // along with the remote mp3Url and xmlUrl.
            val submitEntity: EvaluateResultEntity = it
            //文件
            val file = it.mp3Path?.ifBlank { null }?.let { path ->
                File(path)
            }
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId, questionId = mQuestionId,
                evaluatedResult = submitEntity.evaluatedOriginResult, mp3Url = submitEntity.mp3Url, xmlUrl = submitEntity.xmlUrl,
                evaluatedHtml = submitEntity.renderedText, score = submitEntity.totalScore, guid = mGuid, recordTime = mRecordTime, mp3File = file,
                category = submitEntity.category, accuracyScore = submitEntity.accuracyScore, fluencyScore = submitEntity.fluencyScore,
                integrityScore = submitEntity.integrityScore,
                topicId = mTopicId, homeworkId = mHomeworkId
            )
        }
    }

    /**
     * Does nothing without params; otherwise it sets supportFeedback and showRightTitle to true
     * before the params are passed to the result page.
     */
    override fun handleFinish() {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwTbQuickAnsResultActivity.startActivity(activity = requireActivity(), entity = it)
            finishCurrentActivity()
        }
    }
}

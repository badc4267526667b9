/*
 * Runs a question-and-answer practice page. It reads jump parameters from the fragment arguments,
 * loads question cards through an activity-scoped RWL view model, and uploads each evaluated
 * recording through a fragment-scoped upload view model. A successful load fills the cards and
 * stores the guid and resource code. Each evaluated answer is stored and then submitted. A
 * successful upload moves to the next card, and a failed upload offers a dialog that resubmits.
 * When the base class reports that all processing is done, the result activity opens with the same
 * params and the current activity finishes.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.questionanswer

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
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
import com.iflytek.library_common.utils.LogFactory
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File

/**
 * @description : 作业模块-RWL题型问答页面
 */
class HwRwlQuestionAnswerFragment constructor() : AbsCommonQuestionAnswerFragment() {

    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0

    /**
     * 题目编号
     */
    private var mQuestionId: Int = 0

    private var mEntity: EvaluateResultEntity? = null

    /**
     * Recording duration from the last evaluated answer, sent as the upload duration.
     */
    private var mRecordTime: Int = 0

    /**
     * Stays empty until a load succeeds, and goes through checkGUID before upload.
     */
    private var mGuid: String = ""

    /**
     * Starts from the params and is replaced by the loaded result, so retry calls and the
     * recording folder use whichever value is newest.
     */
    private var mResourceCode: String = ""

    /**** 公共参数 ***/
    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: EikenRwlViewModel // RWL专用模型
    private lateinit var mUploadViewModel: SubjectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so other fragments in the same activity get this same instance.
        mViewModel = ViewModelProvider(
            requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)

        // Scoped to this fragment, so only this page observes its upload results.
        mUploadViewModel = ViewModelProvider(
            this, HwInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        // The safe cast leaves mParams null if the argument is missing or of another type. In that
        // case the ids stay 0, the code stays empty, and allProcessingDown does nothing.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mParams?.topicId?.let {
            mTopicId = it
        }
        mParams?.homeworkId?.let {
            mHomeworkId = it
        }
        mParams?.resourceId?.let {
            mResourceId = it
        }
        mParams?.resourceCode?.let {
            mResourceCode = it
        }
    }

    /**
     * 监听特殊配置下发
     */
    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription. Delivery stops
        // with the view lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(viewLifecycleOwner) {
            // 特殊配置下发
            CommonHelper.setCheckBox(this, it)

            // supportAudioSpeedAdjustment returns true here, so the speed control shows only when
            // speech_speed is 1. For example, a value of 0 hides it.
            if (supportAudioSpeedAdjustment()) {
                showSpeechSpeed(it.speech_speed == 1)
            } else {
                showSpeechSpeed(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry passes the current mResourceCode, taken from the params until a result has loaded.
        setRetryClick {
            // 初始化问题列表
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        coverBackPressEvent()

        showJumpActionView(true)

        subscribeSpecialConfigMSG()

        // A wrapper without success data logs its error and shows the error view, from which the
        // retry click reloads.
        mViewModel.questionAnswerLog.observe(viewLifecycleOwner) { resultWrapper ->
            resultWrapper.success?.let {
                handleResult(it)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${resultWrapper.error}")
                showError()
            }
        }

        // On failure the dialog action calls submit again, which re-sends the same stored mEntity.
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                next()
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)

        mGuid = successData.guid
        mResourceCode = successData.resourceCode
    }

    /**
     * Changes the shared params object in place before handing it to the result page.
     */
    override fun allProcessingDown() {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwRwlQuestionAnswerResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    /**
     * isSkipped is not read, so every evaluated result is stored and uploaded the same way.
     */
    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity, recordDuration: Int, questionId: Int, isSkipped: Boolean
    ) {
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId

        submit()
    }

    internal fun submit() {
        // With no evaluated result yet, nothing is uploaded and the upload observer never fires.
        mEntity?.let {
            val path = it.mp3Path
            val resourceId = mResourceId
            val questionId = mQuestionId
            val score = it.evaluatedOriginResult
            val audioUrl = it.mp3Url
            val xmlUrl = it.xmlUrl
            val totalScore = it.totalScore
            val category = it.category

            val engineVersion = ""

            val guid = mGuid.checkGUID()
            val duration = mRecordTime

            // The local file is attached only when mp3Path is non-blank, otherwise null is passed
            // alongside the remote audio and xml URLs.
            mUploadViewModel.uploadSpeakingPracticeLog(
                resourceId,
                questionId,
                score,
                audioUrl,
                xmlUrl,
                engineVersion,
                totalScore,
                guid,
                duration,
                if (path.isNullOrBlank()) null else File(path),
                category,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun recordFileParenPath(): String {
        // The folder is built from the stored user code, the fixed segment "qa" and the current
        // resource code, so it can change once a load replaces that code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "qa", mResourceCode)
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * @param params 参数
         */
        fun newInstance(params: HwCommonJumpParams): HwRwlQuestionAnswerFragment {
            val fragment = HwRwlQuestionAnswerFragment()
            val bundle = Bundle()
            // The params travel as a Serializable in the arguments and are read back in onCreate,
            // so they are available again when the fragment is recreated.
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}

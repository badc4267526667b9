/*
 * Runs a quick-answer practice page: it reads jump params from its arguments, lets the base class
 * record and evaluate each spoken answer, and uploads every result through a SubjectViewModel
 * scoped to this fragment. The practice content comes from an EikenRwlViewModel shared with the
 * activity. Its guid is stored and sent with every upload. A successful upload shows the evaluated
 * view. A failed one opens a dialog whose retry submits the stored result again. When the base
 * class reports the end, the params go to the result activity and the current activity is closed.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.quickanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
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
 * 【美】快速做题
 */
class HwRwlQuickAnswerFragment : AbsCommonQuickAnswerFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel in the arguments bundle so they survive fragment recreation; onCreate
         * reads them back under the same key.
         */
        fun newInstance(params: HwCommonJumpParams): HwRwlQuickAnswerFragment {
            val herf = HwRwlQuickAnswerFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            herf.arguments = bundle
            return herf
        }
    }

    /**
     * 课程
     */
    private var mParams: HwCommonJumpParams? = null

    /**
     * topicId
     */
    private var mTopicId: Int = 0

    /**
     * 资源code
     */
    private var mResourceCode: String = ""

    /**
     * 资源id
     */
    private var mResourceId: Int = 0

    /**
     * 作业id
     */
    private var mHomeworkId: Int = 0

    private lateinit var mViewModel: EikenRwlViewModel

    private lateinit var mUploadViewModel: SubjectViewModel

    /**
     * 题id
     */
    private var mQuestionId = 0

    /**
     * 录音时长
     */
    private var mRecordTime = 0

    /**
     * 评测结果实体类
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    /**
     * Set from each successful practiceLog; it stays empty until the first one arrives, and every
     * upload carries the current value.
     */
    private var mGuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        // Scoped to the activity, so its practiceLog is shared with the host; the upload view
        // model below is scoped to this fragment instead.
        mViewModel =
            ViewModelProvider(requireActivity(), factory).get(EikenRwlViewModel::class.java)

        val mFactory = HwInjectUtils.provideSubjectViewModelFactory()
        mUploadViewModel = ViewModelProvider(this, mFactory).get(SubjectViewModel::class.java)

        // A missing or wrong-typed argument yields null, so the ids below fall back to 0 and the
        // resource code to "".
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams

        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)
        // Result, question id and duration are kept in fields so that a later retry through submit
        // resends exactly the same answer.
        mResultEntity = evaluateResult
        mQuestionId = mCurrentData.id
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing until a result has been stored by handleEvaluatedResult.
     */
    internal fun submit() {
        mResultEntity?.let {
            // A null or blank path sends no local file, so the upload relies on the URLs in the
            // result.
            val mp3File = if (it.mp3Path.isNullOrBlank()) null else File(it.mp3Path!!)
            //提交评测作答数据
            mUploadViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mQuestionId,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mGuid,
                mRecordTime,
                mp3File,
                it.category,
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry re-requests the resource by pushing the same topic id, code and id into the shared
        // view model.
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId,
                mResourceCode,
                mResourceId
            )
        }
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Each success replaces the guid and rebuilds the question list; any result without
        // success shows the error state.
        mViewModel.practiceLog.observe(viewLifecycleOwner) { result ->
            result.success?.let {
                mGuid = it.guid
                setNewInstance(it)
            } ?: let {
                showError()
            }
        }
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Always shows the most recently stored result, which is the one just uploaded.
                mResultEntity?.let { result ->
                    showEvaluatedView(result, true)
                }
            }
            it.fail {
                // Retry calls submit, which reuses the stored result, question id and duration.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun handleFinish() {
        // With null params nothing happens and the current activity stays open; supportFeedback is
        // set so the result page enables its feedback area.
        mParams?.let {
            it.supportFeedback = true
            HwRwlQuickAnswerResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    /**
     * Recordings go under a per-user folder named quick_answer, then under the resource code.
     */
    override fun recordFileParenPath(): String = HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
        SharedPreferenceStorage.userCode,
        "quick_answer",
        mResourceCode
    )

    private fun subscribeSpecialConfigMSG() {
        // Sticky observation delivers the last posted config even if it was posted before this
        // fragment subscribed. Speed control appears only when the base class supports speed
        // adjustment and speech_speed is 1.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, {
                CommonHelper.setCheckBox(this@HwRwlQuickAnswerFragment, it)
                //语速播放 语音评测，才赋值
                showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
            })
    }
}

/*
 * Drives a dictation practice screen. It reads jump parameters from its arguments, takes question
 * data from an activity-scoped EikenRwlViewModel, and sends each answer through its own
 * SubjectViewModel. lazyInit observes the dictation practice log, keeps its guid and hands the
 * data to the base class. Each answer arrives in uploadResult, is stored, and is posted by submit.
 * The upload result either shows the handled result or opens a network-error dialog that calls
 * submit again. When all practice is finished, the parameters are flagged and passed to the result
 * activity, and the current activity closes.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenDictationFragment : AbsCommonDictationFragment() {

    private var mParams: HwCommonJumpParams? = null

    /**
     * Scoped to the activity, so any other fragment in the same activity that asks for this class
     * gets the same instance. Retry calls setResourceParams on it.
     */
    private lateinit var mViewModel: EikenRwlViewModel
    /**
     * Scoped to this fragment alone, and used only for answer uploads.
     */
    private lateinit var mUploadViewModel: SubjectViewModel

    private var mResourceId: Int = 0
    private var mResourceCode = ""
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mGuid: String = ""
    /**
     * Latest answer from uploadResult. It is kept so that the retry dialog can resend the same
     * answer through submit, which takes no arguments.
     */
    private var tagAnswer: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing or of another type, mParams stays null and the ids below
        // fall back to 0 and an empty code.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel =
            ViewModelProvider(requireActivity(), factory).get(EikenRwlViewModel::class.java)
        val uploadFactory = HwInjectUtils.provideSubjectViewModelFactory()
        mUploadViewModel =
            ViewModelProvider(this, uploadFactory).get(SubjectViewModel::class.java)
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get<HwSpecialConfig>("hw_msg_key_special_config")
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                val isShow = supportAudioSpeedAdjustment() && it.speech_speed == 1
                showSpeechSpeed(isShow)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry asks the shared view model for the same topic, code and resource again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }
            it.fail {
                //重新提交
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun lazyInit() {
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner) {
            val success = it.success
            // A result with null success data counts as a failure, whatever its error holds.
            if (success != null) {
                // Every later upload uses the guid from the most recent log received.
                mGuid = success.guid
                setNewInstance(success)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    /**
     * 提交数据（网络重试）
     */
    internal fun submit() {
        // The score is 5.0 for a right answer and 0.0 otherwise. For example, a wrong answer at
        // index 3 uploads 0.0 together with the stored tagAnswer.
        val index = mCurrentData.index
        val score = if (isAnswerRight()) 5.0 else 0.0
        mUploadViewModel.uploadPracticeLogWithAnswerResult(
            mGuid,
            mResourceId,
            index,
            score,
            tagAnswer,
            mTopicId,
            mHomeworkId,
        )
    }

    /**
     * Nothing happens when mParams is null. Otherwise the same params object is changed to turn on
     * feedback and the right title before it is passed on.
     */
    override fun finishedAllPractice() {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwEikenDictationResultActivity.startEikenDictationResultActivity(
                mActivity,
                it,
            )
            finishCurrentActivity()
        }
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The params are stored as Serializable under PARAMS and read back in onCreate.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwEikenDictationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }
}

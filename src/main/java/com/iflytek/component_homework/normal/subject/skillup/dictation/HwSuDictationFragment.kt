/*
 * Runs one dictation practice inside a host activity and sends each answer to the server.
 * initArguments reads the jump params and gets the activity-scoped SkillUpViewModel.
 * onActivityCreated then observes the view model: a loaded practice log is shown through
 * setNewInstance, and each upload result either confirms the answer or offers a retry. A sticky
 * special-config event sets the checkboxes and the speech-speed control. When all questions are
 * done, it opens HwSuDictationResultActivity with the same params and closes the current activity.
 */
package com.iflytek.component_homework.normal.subject.skillup.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuDictationFragment : AbsCommonDictationFragment() {
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId: Int = 0
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private lateinit var mViewModel: SkillUpViewModel
    private var mGuid: String = ""
    /**
     * Kept between calls so that the network-error retry resubmits the same answer without asking
     * the base class again.
     */
    private var tagAnswer: String = ""

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go into the arguments bundle so they survive fragment recreation, and
         * initArguments reads them back under the same key.
         */
        fun newInstance(params: HwCommonJumpParams): HwSuDictationFragment {
            val fragment = HwSuDictationFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription. Speed adjustment
        // is shown only when the base class supports it and speech_speed is exactly 1.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { config ->
                CommonHelper.setCheckBox(this, config)
                showSpeechSpeed(supportAudioSpeedAdjustment() && config.speech_speed == 1)
            }
    }

    override fun initArguments() {
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // The view model is scoped to requireActivity(), so it is shared with anything else in
        // that activity that asks for SkillUpViewModel. The observers in onActivityCreated need
        // this lateinit to be set first.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SkillUpViewModel::class.java)

        // If the arguments are missing or of another type, the ids stay 0 and the resource code
        // stays empty.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mParams?.let {
            mHomeworkId = it.homeworkId
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId
            mTopicId = it.topicId
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner) { data ->
            data.success?.let {
                // Every later upload in submit sends this guid, so it must be set before the first
                // answer is uploaded.
                mGuid = it.guid
                setNewInstance(it)
            } ?: kotlin.run {
                data.error?.let { debugToast(it) }
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                showHandledResult()
            }
            result.fail {
                // A retry calls submit again, reusing the stored tagAnswer and mGuid and
                // recomputing the score.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    private fun submit(){
        // Scoring is all or nothing. A right answer uploads totalScore 5.0, and a wrong one
        // uploads 0.0 with the same tag string.
        val tempScore = if (isAnswerRight()) 5.0 else 0.0
        mViewModel.uploadNoSpeakingPracticeLog2(
            guid = mGuid,
            resourceId = mResourceId,
            questionId = mCurrentData.index,
            totalScore = tempScore,
            result = tagAnswer,
            topicId = mTopicId,
            homeworkId = mHomeworkId,
        )
    }

    override fun finishedAllPractice() {
        // With null params nothing happens, and the current activity stays open.
        mParams?.let {
            // These flags are written onto the shared params object, so the result page reads
            // supportFeedback and showRightTitle as true.
            it.supportFeedback = true
            it.showRightTitle = true
            HwSuDictationResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }
}

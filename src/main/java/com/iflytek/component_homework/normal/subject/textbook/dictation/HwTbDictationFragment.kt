/*
 * Runs a textbook dictation practice in a fragment that shares an activity-scoped
 * TextbookViewModel. lazyInit observes the loaded dictation and asks the view model to load it
 * from the jump params. Each answer from the base class is stored and uploaded as a practice log,
 * and the upload result either shows the handled result or offers a retry that calls submit again.
 * When all practice is done, the params are flagged for feedback and the right title, and the
 * result activity replaces this one. Sticky special-config messages set the play mode and whether
 * the speech speed control shows.
 */
package com.iflytek.component_homework.normal.subject.textbook.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbDictationFragment : AbsCommonDictationFragment() {
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mViewModel: TextbookViewModel

    private var tagAnswer: String = ""
    private var mGuid: String = ""

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams) = HwTbDictationFragment().apply {
            arguments = Bundle().also {
                it.putSerializable(PARAMS, params)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of the same activity gets this instance and
        // its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideTextbookViewModelFactory()).get(
            TextbookViewModel::class.java
        )
        // Missing or wrong-type params leave every id at 0 and the resource code empty, and the
        // load still runs with those values.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    /**订阅特殊配置，更新播放模式和语速显示*/
    private fun subscribeSpecialConfigMSG() {
        // observeSticky delivers the last posted config at once, so a config posted before this
        // view existed still applies.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)//设置选择的播放模式
            // The speed control shows only when the base supports speed adjustment and
            // speech_speed is 1; speech_speed 0, for example, hides it.
            showSpeechSpeed((supportAudioSpeedAdjustment() && it.speech_speed == 1))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry reissues the same load with the params read in onCreate.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }
            it.fail {
                // The dialog's retry rebuilds the log from the current tagAnswer and question
                // rather than replaying the failed request.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        // Kept in a field so that a retry from the net error dialog resends the same answer.
        this.tagAnswer = tagAnswer
        submit()
    }

    override fun lazyInit() {
        mViewModel.dictationProcessing.observe(viewLifecycleOwner) {
            val entity = it.success
            if (entity != null) {
                // Every later upload uses this guid; before the first successful load it is empty.
                mGuid = entity.guid
                setNewInstance(entity)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    fun submit() {
        // Scoring is all or nothing: 5.0 for a right answer and 0.0 otherwise.
        val score = if (isAnswerRight()) 5.0 else 0.0
        mViewModel.uploadDictationPracticeLog(
            guid = mGuid,
            resourceId = mResourceId,
            questionId = mCurrentData.index,
            totalScore = score,
            result = tagAnswer,
            topicId = mTopicId,
            homeworkId = mHomeworkId
        )
    }

    override fun finishedAllPractice() {
        // With null params nothing happens, so no result page opens and this activity stays open.
        mParams?.let {
            // These flags are set on the same params object that is passed on; the result activity
            // reads them in initParams.
            it.supportFeedback = true
            it.showRightTitle = true
            HwTbDictationResultActivity.startDictationResultActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

}

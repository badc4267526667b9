/*
 * Runs a fill-in-the-blanks translation exercise for word study, using a view model shared at
 * activity scope. onCreate copies the arguments into fields. onViewCreated then shows loading and
 * observes the resource and upload-result streams. A loaded resource is handed to setNewInstance,
 * and each answer from the base class goes through uploadResult into submit, whose outcome comes
 * back through the upload observer. Almost every step branches on mStudyType: Practice and Emend
 * upload word-study logs and requeue wrong answers, while Test uploads a scored log and opens a
 * result screen at the end.
 */
package com.iflytek.component_homework.normal.subject.word_study.je.inblanks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.component_homework.normal.subject.word_study.je.inline.HwWSJeTranslationResultActivity
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.SpecialMark
import com.iflytek.library_business.card.fillingsentence.inblanks.AbsFillingSentenceInBlanksFragment
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.feedback.FeedbackResourceActivity
import com.iflytek.library_business.services.IHomeworkWordStudyService.StudyType
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.containsEn
import com.iflytek.library_common.utils.debugToast

class HwWSJeTranslationInBlanksFragment : AbsFillingSentenceInBlanksFragment() {

    companion object {

        private const val PARAMS = "params"

        /**
         * Both objects are stored under the keys that initParams reads back; extraParams may be
         * null, in which case the study type falls back to Practice.
         */
        fun newInstance(params: HwCommonJumpParams, extraParams: ExtraJumpParams?) =
            HwWSJeTranslationInBlanksFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_params", extraParams)
                    putSerializable(PARAMS, params)
                }
            }

        // Replaces every English character with the blank symbol
        fun String.handleContent(): String {
            val re = StringBuilder()
            for (char in this) {
                // Characters are tested one at a time, so the blanks follow letters, not words:
                // two English letters followed by one other character give two blank marks and
                // then that character.
                if (char.containsEn()) {
                    re.append(SpecialMark.BLANK_SYMBOL.markText)
                } else {
                    re.append(char)
                }
            }
            return re.toString()
        }

    }

    private var mExtraParams: ExtraJumpParams? = null
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mGuid = ""
    private var mUserAnswer = ""
    var mStudyType = StudyType.Practice

    private val mViewModel: HwWordStudyViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the fields are filled before onViewCreated registers the observers
        // and the retry closure that read them.
        initParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initParams() {
        arguments?.apply {
            mExtraParams = getSerializable("extra_params") as? ExtraJumpParams
            mParams = getSerializable(PARAMS) as? HwCommonJumpParams
            mStudyType = mExtraParams?.studyType ?: StudyType.Practice
        }
        // If the params are missing, the ids stay 0 and the code stays empty, and submit later
        // returns without uploading.
        mParams?.run {
            mHomeworkId = homeworkId
            mResourceCode = resourceCode
            mResourceId = resourceId
            mTopicId = topicId
        }
    }

    private fun initView() {
        showLoading()
        coverBackPressEvent()
        setRetryClick {
            // Retry re-sends the same ids captured in initParams to the view model.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    private fun initData() {
        mViewModel.newJeTranslationResource.observe(viewLifecycleOwner) {
            it.success?.run {
                // The guid is kept because only the Test branch of submit sends it.
                mGuid = guid
                setNewInstance(this, false)
            } ?: run {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                when (mStudyType) {
                    StudyType.Practice,
                    StudyType.Emend -> {
                        showHandledResult()
                        // In Practice and Emend, a wrong answer is appended to the end of the list
                        // so the question comes round again; Test shows the handled result without
                        // requeueing.
                        if (isAnswerRight().not()) {
                            addCurrentDataToEnd()
                        }
                    }

                    StudyType.Test -> {
                        showHandledResult(true)
                    }
                    else -> {}
                }
            }
            it.fail { error ->
                if (error.errorType == 5) {
                    DialogUtils.showConfirmDialog(
                        requireContext(),
                        contentText = error.errorMsg,
                        positiveText = R.string.hw_word_study_test_close,
                        positiveAction = { finishCurrentActivity() }
                    )
                } else {
                    showNetErrorDialog({ submit() })
                }
            }
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        // The answer is stored in a field so a retry from the net-error dialog resubmits the same
        // text; isSkipped is not used.
        mUserAnswer = tagAnswer
        submit()
    }

    fun submit() {
        // Both params are required; if either is null, nothing is uploaded and the upload observer
        // never fires.
        val paramsLocal = mParams ?: return
        val extraParamsLocal = mExtraParams ?: return
        val questionId = mCurrentData.questionId
        // A right answer gives rightRate 100 and score 5.0, and a wrong one gives 0 and 0.0; score
        // is sent only in the Test branch.
        val rightRate = if (isAnswerRight()) 100 else 0
        val score = if (isAnswerRight()) 5.0 else 0.0
        when (mStudyType) {
            StudyType.Practice,
            StudyType.Emend -> {
                mViewModel.uploadWordStudyNoSpeakingPracticeLog(
                    mStudyType,
                    paramsLocal.questionType,
                    extraParamsLocal.planId,
                    extraParamsLocal.taskId,
                    questionId,
                    rightRate,
                    mUserAnswer
                )
            }
            StudyType.Test -> {
                mViewModel.uploadNoSpeakingPracticeLog(
                    mHomeworkId, mGuid,
                    questionId, mResourceId, mTopicId, rightRate, score, mUserAnswer
                )
            }
            else -> {}
        }
    }

    override fun finishedAllPractice() {
        when (mStudyType) {
            StudyType.Practice,
            StudyType.Emend -> {
                uploadWordStudyAllFinish()
            }
            StudyType.Test -> {
                jumpToResult()
            }
            else -> {}
        }
    }

    private fun jumpToResult() {
        mParams?.run {
            // These flags are set on the shared mParams object itself before it is handed to the
            // result activity.
            supportFeedback = true
            showRightTitle = true
            HwWSJeTranslationResultActivity.startActivity(requireActivity(), this, mExtraParams)
            finishCurrentActivity()
        }
    }

    fun uploadWordStudyAllFinish() {
        val extraParamsLocal = mExtraParams ?: return
        // A failure offers a retry that calls this method again, issuing a fresh upload and a
        // fresh observer.
        mViewModel.uploadWordStudyAllFinished(
            extraParamsLocal.studyType,
            14,
            extraParamsLocal
        ).observe(viewLifecycleOwner) {
            it.success { showFinishDialog() }
            it.fail { showNetErrorDialog({ uploadWordStudyAllFinish() }) }
        }
    }

    fun showFinishDialog() {
        // Every type other than Practice gets the emend-finished tip.
        val content =
            if (mStudyType == StudyType.Practice)R.string.hw_word_study_practice_finished_tip
            else R.string.hw_word_study_new_mode_emend_finish_tip
        DialogUtils.showConfirmDialog(
            requireContext(),
            content,
            positiveAction = { finishCurrentActivity() }
        )
    }

    override fun backPressAction() {
        when (mStudyType) {
            StudyType.Practice -> {
                // getOrNull returns an empty string for an empty list or an out-of-range index, so
                // those cases still show the quit dialog; only an index string of "-1" exits
                // directly.
                val questionIndexStr = mDataList.getOrNull(mCurrentIndex)?.questionIndexStr ?: ""
                if (questionIndexStr != "-1") {
                    showQuitHalfwayDialog()
                } else {
                    finishCurrentActivity()
                }
            }

            StudyType.Emend -> {
                showQuitHalfwayDialog(R.string.bus_word_study_quit_halfway_no_save_tip)
            }
            StudyType.Test -> {
                DialogUtils.showMaterialDialog(
                    requireContext(),
                    R.string.hw_word_study_test_quit_tip,
                    positiveText = R.string.bus_str_yes,
                    negativeText = R.string.bus_str_no,
                    positiveAction = {
                        mLoadingDialog.showDialog(childFragmentManager)
                        submitQuitHalfway()
                    }
                )
            }
            else -> {}
        }
    }

    private fun showQuitHalfwayDialog(
        contentRes: Int = R.string.bus_word_study_quit_halfway_save_tip
    ) {
        DialogUtils.showMaterialDialog(
            requireContext(),
            contentRes,
            positiveAction = { finishCurrentActivity() }
        )
    }

    private fun submitQuitHalfway() {
        // The result content is ignored, so the activity finishes once the observer fires with any
        // result.
        mViewModel.submitExerciseQuitHalfway(mHomeworkId, mTopicId).observe(viewLifecycleOwner) {
            mLoadingDialog.hideDialog()
            finishCurrentActivity()
        }
    }

    override fun onFeedbackClick() {
        val mark = when (mStudyType) {
            StudyType.Practice,
            StudyType.Emend -> {
                "word|${mCurrentData.questionId}|${mCurrentData.questionAnswer}"
            }
            StudyType.Test -> {
                mDataWrapper.resourceCode
            }
        }
        FeedbackResourceActivity.startActivity(requireActivity(), mark)
    }

    /**
     * Disables the audio speed adjustment offered by the base class.
     */
    override fun supportAudioSpeedAdjustment(): Boolean = false

}

/*
 * Runs a translation fill-in exercise for word study, and every branch depends on the study type
 * and new-mode flag read from the arguments. onCreate reads the arguments into fields, and
 * onViewCreated observes the activity-scoped view model for the question source and the upload
 * result. Each answer goes through submit; the upload result then reveals the outcome and may
 * requeue a wrong item. When the base class reports the list finished, the page either posts a
 * finish call and shows a dialog or opens the result activity. Back presses and feedback also
 * branch on the study type.
 */
package com.iflytek.component_homework.normal.subject.word_study.je.inline

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.fillingsentence.AbsFillingSentenceFragment
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.feedback.FeedbackResourceActivity
import com.iflytek.library_business.services.IHomeworkWordStudyService.StudyType
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast

/**
 * 描述　：翻译练习页面
 */
class HwWSJeTranslationFragment : AbsFillingSentenceFragment() {

    /**
     * Scoped to the activity, so any fragment in the same activity that also uses
     * activityViewModels gets this same instance.
     */
    private val mViewModel: HwWordStudyViewModel by activityViewModels()
    private var mParams: HwCommonJumpParams? = null
    private var mExtraParams: ExtraJumpParams? = null
    /**
     * The ids keep these defaults (0 and empty) when no HwCommonJumpParams argument is present.
     */
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    /**
     * Empty until the first successful load in initData; every old-style upload and the
     * emend-finish call send it.
     */
    private var mGuid = ""
    /**
     * Both flags fall back to old mode and Practice when the extra_params argument is absent or of
     * another type.
     */
    internal var mUseNewMode = false
    internal var mStudyType = StudyType.Practice

    companion object {
        private const val PARAMS = "params"

        fun newInstance(
            params: HwCommonJumpParams,
            extraParams: ExtraJumpParams?
        ): HwWSJeTranslationFragment {
            val fragment = HwWSJeTranslationFragment()
            val bundle = Bundle()
            // The keys written here must match those read back in initParams.
            bundle.putSerializable("extra_params", extraParams)
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun showPageIndex() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so initData and initView already see the parsed ids and study
        // type.
        initParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initParams() {
        mExtraParams = arguments?.getSerializable("extra_params") as? ExtraJumpParams
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mStudyType = mExtraParams?.studyType ?: StudyType.Practice
        mUseNewMode = mExtraParams?.useNewMode ?: false
        mParams?.let {
            mHomeworkId = it.homeworkId
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId
            mTopicId = it.topicId
        }
        // Test mode clears the resource bar flags while the view is still uncreated.
        if (mStudyType == StudyType.Test) {
            removeAllResourceBarFlag()
        }
    }

    private fun initView() {
        showLoading()
        coverBackPressEvent()
        // Retry only passes the stored ids back to the view model; it adds no observer of its own.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    private fun initData() {
        // Source by mode and type: new mode sends Practice and Emend to jeTranslationResource and
        // Test to jePracticeLog. Old mode sends Practice and Test to jePracticeLog and Emend to
        // jeEmendLog. So Test reads jePracticeLog in both modes.
        val observerSource = if (mUseNewMode) {
            when (mStudyType) {
                StudyType.Practice, StudyType.Emend -> mViewModel.jeTranslationResource
                StudyType.Test -> mViewModel.jePracticeLog
            }
        } else {
            when (mStudyType) {
                StudyType.Practice, StudyType.Test -> {
                    mViewModel.jePracticeLog
                }
                StudyType.Emend -> mViewModel.jeEmendLog
            }
        }
        observerSource.observe(viewLifecycleOwner) {
            val resource = it.success
            // The guid is stored before setNewInstance so later submissions carry it; a missing
            // success value shows the error view instead.
            if (resource != null) {
                mGuid = resource.guid
                setNewInstance(resource)
            } else {
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Practice reveals the result and, only in new mode, moves a wrong item to the
                // end. Emend always requeues a wrong item. Test hides correctness entirely.
                when (mStudyType) {
                    StudyType.Practice -> {
                        showHandledResult()
                        if (mUseNewMode) {
                            if (!isAnswerRight) {
                                addCurrentDataToEnd()
                            }
                        }
                    }

                    StudyType.Emend -> {
                        showHandledResult()
                        if (!isAnswerRight) {
                            addCurrentDataToEnd()
                        }
                    }

                    StudyType.Test -> {
                        showHandledResult(showResult = false)
                    }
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
                } else showNetErrorDialog({ submit() })
            }
        }
    }

    /**
     * isSkipped is ignored, so a skipped item is submitted like an answered one.
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submit()
    }

    internal fun submit() {
        // Without jump params nothing is uploaded, so no upload-result handling follows.
        val params = mParams ?: return
        val extraParams = mExtraParams
        val questionId = mCurrentData.question_id
        // Scoring is all-or-nothing: a right answer sends 100 and 5.0, a wrong one sends 0 and
        // 0.0.
        val score = if (isAnswerRight) 100 else 0
        val rate = if (isAnswerRight) 5.0 else 0.0
        val userAnswers = currentInputContent
        // Reads the flag from extraParams directly; it matches mUseNewMode because both come from
        // the same argument.
        if (extraParams?.useNewMode == true) {
            when (mStudyType) {
                StudyType.Practice, StudyType.Emend -> {
                    mViewModel.uploadWordStudyNoSpeakingPracticeLog(
                        studyType = mStudyType,
                        resourceType = params.questionType,
                        planId = extraParams.planId,
                        taskId = extraParams.taskId,
                        wordId = questionId,
                        percentScore = score,
                        answerResult = userAnswers
                    )
                }

                StudyType.Test -> {
                    mViewModel.uploadNoSpeakingPracticeLog(
                        mHomeworkId, mGuid, questionId, mResourceId,
                        mTopicId, score, rate, userAnswers
                    )
                }
            }
        } else {
            when (mStudyType) {
                StudyType.Practice, StudyType.Test -> {
                    mViewModel.uploadNoSpeakingPracticeLog(
                        mHomeworkId, mGuid, questionId, mResourceId,
                        mTopicId, score, rate, userAnswers
                    )
                }
                StudyType.Emend -> {
                    mViewModel.uploadWordStudyEmendPracticeLog(
                        mHomeworkId, mGuid, questionId, mResourceId,
                        mTopicId, score, rate, userAnswers
                    )
                }
            }
        }
    }

    override fun finishedAllPractice() {
        // New mode posts the all-finished call for Practice and Emend. Old mode sends Practice to
        // the result page and Emend to the emend-finish call. Test always goes to the result page.
        when (mStudyType) {
            StudyType.Practice -> {
                if (mUseNewMode) uploadWordStudyAllFinish() else jumpToResult()
            }

            StudyType.Emend -> {
                if (mUseNewMode) uploadWordStudyAllFinish() else uploadWordStudyEmendFinish()
            }

            StudyType.Test -> jumpToResult()
        }
    }

    /**
     * Sets the feedback and title flags on the stored params object before passing it on; nothing
     * happens if the params are null.
     */
    private fun jumpToResult() {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwWSJeTranslationResultActivity.startActivity(requireActivity(), it, mExtraParams)
            finishCurrentActivity()
        }
    }

    internal fun uploadWordStudyAllFinish() {
        val extraParams = mExtraParams ?: return
        // The study type sent here comes from the extra params rather than mStudyType, though
        // initParams makes them equal unless extra params are missing, in which case this method
        // returns early.
        mViewModel.uploadWordStudyAllFinished(
            extraParams.studyType,
            14,
            extraParams
        ).observe(viewLifecycleOwner) {
            it.success { showFinishDialog() }
            it.fail { showNetErrorDialog({ uploadWordStudyAllFinish() }) }
        }
    }

    internal fun showFinishDialog() {
        // Practice gets the practice tip. Any other type gets an emend tip that depends on the
        // mode.
        val content = if (mStudyType == StudyType.Practice) {
            R.string.hw_word_study_practice_finished_tip
        } else {
            if (mUseNewMode) R.string.hw_word_study_new_mode_emend_finish_tip
            else R.string.hw_word_study_emend_finish_tip
        }
        DialogUtils.showConfirmDialog(
            requireContext(),
            contentRes = content,
            positiveAction = { finishCurrentActivity() }
        )
    }

    internal fun uploadWordStudyEmendFinish() {
        mViewModel.uploadWordStudyEmendFinish(
            mGuid, mHomeworkId, mTopicId, mResourceId
        ).observe(viewLifecycleOwner) {
            it.success { showFinishDialog() }
            it.fail { showNetErrorDialog({ uploadWordStudyEmendFinish() }) }
        }
    }

    override fun backPressAction() {
        when (mStudyType) {
            StudyType.Practice -> {
                if (mUseNewMode) {
                    // In new-mode Practice, a current item whose questionIndexStr is "-1" closes
                    // the page without asking. Any other item, or an index past the list end
                    // (which gives an empty string), asks first with the saved-progress message.
                    val isManualEnd = mDataList.getOrNull(mCurrentIndex)?.questionIndexStr.orEmpty() == "-1"
                    if (isManualEnd) {
                        finishCurrentActivity()
                    } else {
                        showQuitHalfwayDialog(R.string.bus_word_study_quit_halfway_save_tip)
                    }
                }else{
                    super.backPressAction()
                }
            }
            StudyType.Emend -> showQuitHalfwayDialog()
            // The Test dialog cannot be dismissed by touch or back; only "yes" submits the halfway
            // quit, and "no" just closes the dialog.
            StudyType.Test -> {
                DialogUtils.showMaterialDialog(
                    requireContext(),
                    contentRes = R.string.hw_word_study_test_quit_tip,
                    cancelable = false,
                    positiveText = R.string.bus_str_yes,
                    negativeText = R.string.bus_str_no,
                    positiveAction = { submitQuitHalfway() }
                )
            }
        }
    }

    /**
     * The default message is the no-save tip, used for Emend; new-mode Practice passes the save
     * tip instead.
     */
    private fun showQuitHalfwayDialog(
        @StringRes contentRes: Int = R.string.bus_word_study_quit_halfway_no_save_tip
    ) {
        DialogUtils.showMaterialDialog(
            requireContext(),
            contentRes = contentRes,
            positiveAction = { finishCurrentActivity() })
    }

    private fun submitQuitHalfway() {
        mLoadingDialog.showDialog(childFragmentManager)
        mViewModel.submitExerciseQuitHalfway(mHomeworkId, mTopicId)
            .observe(viewLifecycleOwner) {
                // Any emitted result closes the loading dialog and the activity; the result
                // content is not checked.
                mLoadingDialog.hideDialog()
                finishCurrentActivity()
            }
    }

    override fun onFeedbackClick() {
        // Practice and Emend report "word|id|first answer"; for example, id 12 with answers
        // ["apple"] gives "word|12|apple", and no answers leaves the last part empty. Test reports
        // the resource code of the data wrapper.
        val question = when (mStudyType) {
            StudyType.Practice,
            StudyType.Emend -> {
                "word|${mCurrentData.question_id}|${(mCurrentData as CommonFillingSentenceItemEntity).answers.firstOrNull().orEmpty()}"

            }
            else -> mDataWrapper.resourceCode
        }
        FeedbackResourceActivity.startActivity(requireActivity(), question)
    }
}

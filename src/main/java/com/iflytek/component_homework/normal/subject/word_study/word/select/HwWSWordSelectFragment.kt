/*
 * Runs a word-selection quiz card inside the word study flow. Its data source, answer upload and
 * finish path depend on the study type (Practice, Emend or Test) and on whether the new mode is
 * on. Arguments are read in onCreate, and onViewCreated then observes a view model shared with the
 * activity: one resource LiveData fills the cards, and uploadPracticeLogResult decides what
 * happens after each answer. Picking an option stores its content and calls submit, which uploads
 * a score of 100 or 0; the upload result then advances, requeues the word or offers a retry. When
 * the base class reports every card done, finishedAllPractice either opens the result screen or
 * uploads a finish record and shows a closing dialog.
 */
package com.iflytek.component_homework.normal.subject.word_study.word.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.feedback.FeedbackResourceActivity
import com.iflytek.library_business.services.IHomeworkWordStudyService.StudyType
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class HwWSWordSelectFragment : AbsCommonSelectCardFragment() {
    /**
     * Both come from the fragment arguments in initParams. submit and jumpToResult read them
     * directly and stop without action when mParams is null.
     */
    private var mExtraParams: ExtraJumpParams? = null
    private var mParams: HwCommonJumpParams? = null
    /**
     * These ids stay 0, and mResourceCode stays "", when mParams is absent.
     */
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTopicId = 0

    /** 使用新模式 */
    private var mUseNewMode = false

    private var mResourceCode = ""
    private var mGuid = ""
    private var mSelectedContent = ""

    /**
     * Defaults to Practice when extra params are missing. It chooses the LiveData, the upload
     * call, the finish path, the back-press dialog and the select mode.
     */
    private var mStudyType: StudyType = StudyType.Practice

    /**
     * Scoped to the host activity through activityViewModels, so the resource LiveData and upload
     * results are the same objects seen by that activity.
     */
    private val mViewModel by activityViewModels<HwWordStudyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Params are read before the view exists, so removeAllResourceBarFlag and the study-type
        // choices in initView and initData see final values.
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
        // This is true only when extra params exist and their flag is exactly true.
        mUseNewMode = mExtraParams?.useNewMode == true

        mParams?.let {
            mHomeworkId = it.homeworkId
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId
            mTopicId = it.topicId
        }

        if (mStudyType == StudyType.Test) {
            removeAllResourceBarFlag()
        }
    }

    private fun initView() {
        showLoading()

        coverBackPressEvent()

        showAudioBtn(mExtraParams?.needTip == true)

        // Retry only re-sends the resource params to the view model. The LiveData already observed
        // in initData delivers the reloaded result.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    private fun initData() {
        // New mode: Practice and Emend read wordSelectResource, and Test reads
        // wordSelectProcessing. Old mode: Practice and Test read wordSelectProcessing, and Emend
        // reads wordSelectEmendProcessing.
        val liveData = if (mUseNewMode) {
            when (mStudyType) {
                StudyType.Practice, StudyType.Emend -> mViewModel.wordSelectResource
                StudyType.Test -> mViewModel.wordSelectProcessing
            }
        } else {
            when (mStudyType) {
                StudyType.Practice, StudyType.Test -> mViewModel.wordSelectProcessing
                StudyType.Emend -> mViewModel.wordSelectEmendProcessing
            }
        }
        // A result without success data switches the page to the error state, from which the retry
        // click reloads.
        liveData.observe(viewLifecycleOwner) { result ->
            result.success?.let {
                handleResult(it)
            } ?: showError()
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            showInnerLoading(false)
            it.success {
                // Correctness is rechecked here from the base class state of the current card, not
                // carried in the upload result.
                val correct = isAnswerRight()
                when (mStudyType) {
                    // Test always moves on, whether the answer was right or wrong.
                    StudyType.Test -> moveToNext()
                    else -> {
                        // Practice and Emend show the manual next control only after a wrong
                        // answer. A right answer advances automatically after a delay. A wrong one
                        // is appended to the end of the list for another try in new mode or in
                        // old-mode Emend; old-mode Practice leaves it in place.
                        setMoveNextViewStatus(!correct)
                        if (correct) {
                            delayAutoNext()
                        } else if (mUseNewMode) {
                            addCurrentDataToEnd()
                        } else if (mStudyType == StudyType.Emend) {
                            addCurrentDataToEnd()
                        }
                    }
                }
            }
            it.fail {
                // error type 5: show the server message and offer to close
                if (it.errorType == 5) {
                    DialogUtils.showConfirmDialog(requireContext(),
                        null,
                        it.errorMsg,
                        null,
                        null,
                        R.string.hw_word_study_test_close,
                        { finishCurrentActivity() },
                        false,
                        false)
                } else {
                    // Other failures offer a retry that re-runs submit, which reads mCurrentData
                    // and mSelectedContent again, so the same answer is sent.
                    showNetErrorDialog({ submit() })
                }
            }
        }
    }

    private fun handleResult(data: CommonSelectCardEntityWrapper) {
        // The guid is passed through checkGUID before it is stored. It is sent with the old-mode
        // uploads and with the old-mode Emend finish call.
        mGuid = data.guid.checkGUID()
        setNewInstance(data)
        showContent()
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        super.handleSelectedResult(entity)
        // The content must be stored before submit, because submit sends it as the chosen answer.
        mSelectedContent = entity.content
        submit()
    }

    private fun submit() {
        showInnerLoading(true)
        val params = mParams ?: return
        val extraParams = mExtraParams
        val word = mCurrentData
        val wordId = word.wordId
        val correct = isAnswerRight()
        // Scoring is all or nothing: a right answer gives score 100 and 5.0 stars, a wrong one
        // gives 0 and 0.0. Only the old-mode calls send stars.
        val score = if (correct) 100 else 0
        val starCount = if (correct) 5.0 else 0.0
        when (mStudyType) {
            StudyType.Practice -> {
                // New-mode Practice and Emend share one upload keyed by question type, plan id and
                // task id. The old mode sends the homework, resource and topic ids together with
                // the guid.
                if (extraParams?.useNewMode == true) {
                    mViewModel.uploadWordStudyNoSpeakingPracticeLog(mStudyType,
                        params.questionType,
                        extraParams.planId,
                        extraParams.taskId,
                        wordId,
                        score,
                        mSelectedContent)
                } else {
                    mViewModel.uploadNoSpeakingPracticeLog(mHomeworkId,
                        mGuid,
                        wordId,
                        mResourceId,
                        mTopicId,
                        score,
                        starCount,
                        mSelectedContent)
                }
            }

            StudyType.Emend -> {
                if (extraParams?.useNewMode == true) {
                    mViewModel.uploadWordStudyNoSpeakingPracticeLog(mStudyType,
                        params.questionType,
                        extraParams.planId,
                        extraParams.taskId,
                        wordId,
                        score,
                        mSelectedContent)
                } else {
                    mViewModel.uploadWordStudyEmendPracticeLog(mHomeworkId,
                        mGuid,
                        wordId,
                        mResourceId,
                        mTopicId,
                        score,
                        starCount,
                        mSelectedContent)
                }
            }

            // Test ignores the new-mode flag and always uses the same upload as old-mode Practice.
            StudyType.Test -> {
                mViewModel.uploadNoSpeakingPracticeLog(mHomeworkId,
                    mGuid,
                    wordId,
                    mResourceId,
                    mTopicId,
                    score,
                    starCount,
                    mSelectedContent)
            }
        }
    }

    /**
     * The base class calls this after the last card. Test and old-mode Practice open the result
     * screen. New-mode Practice, new-mode Emend and old-mode Emend first upload a finish record
     * and show the closing dialog only on success.
     */
    override fun finishedAllPractice() {
        when (mStudyType) {
            StudyType.Practice -> {
                if (mUseNewMode) {
                    uploadWordStudyAllFinished()
                } else {
                    jumpToResult()
                }
            }

            StudyType.Test -> {
                jumpToResult()
            }

            StudyType.Emend -> {
                if (mUseNewMode) {
                    uploadWordStudyAllFinished()
                } else {
                    uploadWordStudyEmendFinish()
                }
            }
        }
    }

    private fun jumpToResult() {
        mParams?.let {
            // These flags are set on the mParams object before it is handed to the result
            // activity, and the current activity is then closed.
            it.supportFeedback = true
            it.showRightTitle = true
            HwWSWordSelectResultActivity.startActivity(requireActivity(), it, mExtraParams)
            finishCurrentActivity()
        }
    }

    private fun uploadWordStudyAllFinished() {
        val params = mExtraParams ?: return
        // Each call returns a LiveData that is observed here. A retry from the error dialog calls
        // this method again, which observes a fresh result.
        val result = mViewModel.uploadWordStudyAllFinished(params.studyType,
            22,
            params)
        result.observe(viewLifecycleOwner) {
            it.success {
                showFinishDialog()
            }
            it.fail {
                showNetErrorDialog({ uploadWordStudyAllFinished() })
            }
        }
    }

    private fun showFinishDialog() {
        // Practice gets its own tip in either mode. Otherwise the Emend tip depends on the
        // new-mode flag.
        val tipRes = when {
            mStudyType == StudyType.Practice -> R.string.hw_word_study_practice_finished_tip
            mUseNewMode -> R.string.hw_word_study_new_mode_emend_finish_tip
            else -> R.string.hw_word_study_emend_finish_tip
        }
        DialogUtils.showConfirmDialog(requireContext(),
            tipRes,
            null,
            null,
            null,
            R.string.common_ok,
            { finishCurrentActivity() },
            false,
            false)
    }

    private fun uploadWordStudyEmendFinish() {
        val result = mViewModel.uploadWordStudyEmendFinish(mGuid,
            mHomeworkId,
            mTopicId,
            mResourceId)
        result.observe(viewLifecycleOwner) {
            it.success {
                showFinishDialog()
            }
            it.fail {
                showNetErrorDialog({ uploadWordStudyEmendFinish() })
            }
        }
    }

    override fun backPressAction() {
        when (mStudyType) {
            StudyType.Practice -> {
                if (mUseNewMode) {
                    // getOrNull keeps an out-of-range mCurrentIndex from throwing. A missing card
                    // gives "", which is not "-1" and so leads to the quit dialog.
                    val safeIndex = mDataList.getOrNull(mCurrentIndex)
                    val questionIndexStr = safeIndex?.questionIndexStr ?: ""
                    if (questionIndexStr != "-1") {
                        showQuitHalfwayDialog()
                    } else {
                        finishCurrentActivity()
                    }
                } else {
                    super.backPressAction()
                }
            }

            StudyType.Test -> {
                // Test asks before leaving. Answering yes reports a halfway quit, and the activity
                // then closes.
                DialogUtils.showMaterialDialog(requireContext(),
                    R.string.hw_word_study_test_quit_tip,
                    null,
                    R.string.bus_str_yes,
                    R.string.bus_str_no,
                    { submitQuitHalfway() },
                    {},
                    false,
                    false,
                    false)
            }

            StudyType.Emend -> {
                if (mUseNewMode) {
                    // New-mode Emend uses the no-save tip; every other call of
                    // showQuitHalfwayDialog falls back to the default save tip.
                    showQuitHalfwayDialog(R.string.bus_word_study_quit_halfway_no_save_tip)
                } else {
                    showQuitHalfwayDialog()
                }
            }
        }
    }

    private fun showQuitHalfwayDialog(tipRes: Int = R.string.bus_word_study_quit_halfway_save_tip) {
        DialogUtils.showMaterialDialog(requireContext(),
            tipRes,
            null,
            R.string.common_ok,
            R.string.common_cancel,
            { finishCurrentActivity() },
            {},
            false,
            false,
            false)
    }

    private fun submitQuitHalfway() {
        mLoadingDialog.showDialog(childFragmentManager)
        // The activity closes as soon as any result arrives, success or failure; the loading
        // dialog is hidden first.
        val result = mViewModel.submitExerciseQuitHalfway(mHomeworkId, mTopicId)
        result.observe(viewLifecycleOwner) {
            mLoadingDialog.hideDialog()
            finishCurrentActivity()
        }
    }

    override fun onFeedbackClick() {
        // Practice and Emend feedback identifies the current word as "word|id|content". Test sends
        // the wrapper's resource code instead.
        val resourceCode = when (mStudyType) {
            StudyType.Practice, StudyType.Emend -> {
                val entity = mCurrentData
                "word|${entity.wordId}|${entity.wordContent}"
            }

            StudyType.Test -> mDataWrapper.resourceCode
        }
        FeedbackResourceActivity.startActivity(requireActivity(), resourceCode)
    }

    override fun showPageIndex(): Boolean = true

    /**
     * Returns 1 for Practice and Emend and 3 for Test; the base class interprets these values.
     */
    override fun selectMode(): Int {
        return when (mStudyType) {
            StudyType.Practice, StudyType.Emend -> 1
            StudyType.Test -> 3
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The argument keys here must match those read in initParams. extraParams may be null, in
         * which case the fragment runs as old-mode Practice.
         */
        fun newInstance(
            params: HwCommonJumpParams,
            extraParams: ExtraJumpParams?
        ): HwWSWordSelectFragment {
            val fragment = HwWSWordSelectFragment()
            val arg = Bundle()
            arg.putSerializable("extra_params", extraParams)
            arg.putSerializable(PARAMS, params)
            fragment.arguments = arg
            return fragment
        }
    }
}

/*
 * Shows a sentence-ordering exam item whose questions come from the view model shared with the
 * activity, while answers are uploaded through a fragment-scoped view model. The arguments read in
 * initArguments supply the resource code and id. onActivityCreated sends the code to the shared
 * model and observes both the question data and the upload result. Answering stores the
 * correctness and answer, then submits them; a successful upload reports a score to the exam
 * callback, and a failed upload offers to retry the same submit.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.sequence_sentence.AbsCommonSequenceSentenceFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

/**
 * Description:
 * 用例：排序句子
 */
class CjExamSequenceSentenceFragment : AbsCommonSequenceSentenceFragment() {
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode: String = ""
    private var currentAnswer = ""

    private val viewModel: CjExamViewModel by viewModels()
    /**
     * Same view model class as the line above, but scoped to the activity, so it holds the guid
     * and level id shared by the exam.
     */
    private val activityViewModel: CjExamViewModel by activityViewModels()

    override fun initArguments() {
        arguments?.let {
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
        }
    }


    companion object {
        private const val PARAMS = "params"

        fun getInstance(params: CommonJumpParams): LazyLoadFragment {
            return CjExamSequenceSentenceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityViewModel.setResourceParams(mParams?.resourceCode ?: "")
        activityViewModel.resSequenceSentence.observe(viewLifecycleOwner) {
            if (it.success != null) {
                // Questions are shown only when success is non-null; any other result shows the
                // error state.
                setNewInstance(it.success!!)
            } else {
                showError()
            }
        }
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            hidePb()
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry calls submit again, which re-sends the stored currentAnswer and
                // isCurrentCorrect.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun handleUploadDataSuccess() {
        // The callback gets 100 or 0, while submit uploads 5 or 0 for the same answer.
        val score = if (isCurrentCorrect) 100.0 else 0.0
        if (checkIfLast()) {
            mCjExamProcessCallback?.onCurrentResourceFinished(score)
        } else {
            mCjExamProcessCallback?.onCurrentSubjectFinished(score)
        }
    }

    override fun jump2Result() {
    }

    override fun uploadCurrentResult(answer: String, isCorrect: Boolean) {
        isCurrentCorrect = isCorrect
        currentAnswer = answer
        submit()
    }

    private fun submit() {
        val score = if (isCurrentCorrect) 5 else 0;
        viewModel.uploadNoSpeakingPracticeLog(
            activityViewModel.mGuid,
            mResourceId,
            getCurrentQuestionId(),
            score.toString(),
            currentAnswer,
            activityViewModel.mLevelId
        )
    }

    override fun startNextSubject() {
        // Re-enables the submit button before moving on, so the next question can be answered.
        submitBtnClickable = true
        moveToNext()
    }

    override fun showJump2Next(): Int {
        return View.VISIBLE
    }
}

/*
 * Runs one grammar single-choice question inside an exam. Setup passes the resource code to the
 * activity-scoped view model and loads each successful grammar result into the base fragment.
 * Picking an answer stores the choice and uploads it through the fragment-scoped view model. A
 * successful upload reports a score to the exam callback, and a failed one offers a retry that
 * resubmits the stored choice.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

/**
 * 考试模式下的语法选择题
 */
class CjExamGrammarSelectFragment : AbsGrammarSelectFragment() {

    private val viewModel by viewModels<CjExamViewModel>()

    /**
     * Scoped to the host activity, so the guid, level id and grammar data are shared with it.
     */
    private val activityViewModel by activityViewModels<CjExamViewModel>()

    private var mParams: CommonJumpParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing argument, or one of another type, leaves mParams null, so the resource
            // code falls back to an empty string and the resource id to 0.
            mParams = getSerializable(PARAMS) as? CommonJumpParams
        }
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun lazyInit() {
        activityViewModel.setResourceParams(mParams?.resourceCode ?: "")
        activityViewModel.resGrammar.observe(this) {
            it.success?.let { wrapper ->
               setNewInstance(wrapper)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry calls submit again, which reuses mCurrentSelectEntity, so the choice
                // must stay stored until the upload succeeds.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null
    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        submit()
    }

    private fun submit() {
        mCurrentSelectEntity?.let { entity ->
            val score = if (entity.isRightAns) 5 else 0
            viewModel.uploadNoSpeakingPracticeLog(
                activityViewModel.mGuid,
                mParams?.resourceId ?: 0,
                currentQuestionId,
                score.toString(),
                entity.index.toString(),
                activityViewModel.mLevelId
            )
        }
    }


    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let { result ->
            val score = if (result.isRightAns) 100.0 else 0.0
            // The last question finishes the whole resource, and any other question finishes only
            // the current subject.
            if (checkIfLast()) {
                mCjExamProcessCallback?.onCurrentResourceFinished(score)
            } else {
                mCjExamProcessCallback?.onCurrentSubjectFinished(score)
            }
        }
    }

    override fun startNextSubject() {
        moveToNext()
    }

    override fun finishedAllPractice() {
    }

    override fun showSkipButton(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun selectMode(): Int {
        return 3
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Use this factory so that the params reach onCreate through the arguments under the
         * PARAMS key.
         */
        fun newInstance(params: CommonJumpParams): CjExamGrammarSelectFragment {
            return CjExamGrammarSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

}

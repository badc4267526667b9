/*
 * Runs a single-select grammar practice whose questions come from a CjMapViewModel shared with the
 * host activity. Questions arrive through resGrammar once lazyInit registers its observer. Each
 * chosen answer is stored and uploaded as a practice log, and the upload result decides whether
 * the page advances by itself or waits. When all questions are done, the fragment opens the result
 * page with the same jump params and finishes the host. A failed load is retried by resending the
 * resource id and code, and a failed upload by resubmitting the last answer.
 */
package com.iflytek.component_cefrj.ui.practice.grammar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class CjMapGrammarSelectFragment : AbsGrammarSelectFragment() {

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""
    private var mParams: CommonJumpParams? = null
    private lateinit var mViewModel: CjMapViewModel
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun finishedAllPractice() {
        mParams?.run {
            // The result page passes this flag to showDynamicPage, so the feedback part is shown
            // there.
            supportFeedback = true
            CjMapGrammarSelectResultActivity.startCjMapGrammarResultAct(mActivity, this)
            mActivityCallback?.onActivityFinished()
        }
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        // Kept so that a failed upload can be resent by submit() from the retry dialog, and so the
        // upload callback can check whether the answer was right.
        mCurrentSelectEntity = entity
        submit()
    }

    fun submit() {
        mCurrentSelectEntity?.run {
            // A right answer is logged as 5 and a wrong one as 0, and the selected option's index
            // is sent along with it.
            val result = if (isRightAns) 5 else 0
            mViewModel.uploadNoSpeakingPracticeLog(mGuid, mParams?.resourceId ?: 0, currentQuestionId,
                result.toString(), index.toString())
        }
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.run {
            mActivityCallback?.onRightViewVisible(View.GONE)
            // The move-next control status is true only for a wrong answer; a right answer instead
            // advances on its own after a delay.
            setMoveNextViewStatus(!isRightAns)
            if (isRightAns) {
                delayAutoNext()
            }
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): CjMapGrammarSelectFragment {
            return CjMapGrammarSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the arguments are missing or of the wrong type, mParams stays null, so the id
            // falls back to 0 and the code to an empty string.
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        val modelFactory = CjInjectorUtils.provideMapViewModel()
        // The view model is scoped to the activity, so this fragment and its host share one
        // instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), modelFactory).get(CjMapViewModel::class.java)
    }

    override fun lazyInit() {
        mViewModel.resGrammar.observe(this, {
            it.success?.run {
                mGuid = guid
                // The guid of the loaded question set is kept and sent with every log upload.
                setNewInstance(this)
            } ?: showError()
        })

        setRetryClick {
            // Resending the id and code asks the view model to load the questions again.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to the view lifecycle, so it is removed when the fragment's view
        // is destroyed.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, { result ->
            result.success {
                handleUploadDataSuccess()
            }
            result.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        })
    }
}

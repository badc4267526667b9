/*
 * Runs one grammar single-choice review card in the Eiken review flow. A resource id and code from
 * the arguments go to a view model shared with the host activity, and the loaded questions are
 * handed to the base select fragment. Each chosen answer is kept and uploaded with a score of 100
 * or 0. A successful upload either waits for the learner (wrong answer) or advances by itself
 * (right answer). A failed upload offers a retry that resends the same kept answer, and once all
 * practice is finished the controller opens the next resource and this activity closes.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.AppInfoUtils

class EikenReviewGrammarSelectFragment : AbsGrammarSelectFragment() {

    /**
     * Obtained with the activity as owner, so fragments of the same activity asking for this class
     * through the factory share one instance and its LiveData.
     */
    private lateinit var mViewModel: EikenReviewViewModel

    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * Null until the first selection, so submit does nothing before then; the retry dialog and the
     * upload success handler both read this same answer.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    override fun initArguments() {
         // Bundle.getInt gives 0 for a missing key, so the elvis default only matters when there
         // are no arguments at all.
         mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
         mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""

        val factory = EikenInjectUtils.provideReviewViewModelFactory()

        mViewModel = ViewModelProvider(requireActivity(), factory)
            .get(EikenReviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRetryClick {
            // Retry from the error view reloads by resending the same id and code.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        // Any result without success data, failures included, shows the error view instead of
        // questions.
        mViewModel.grammarSelectFileData.observe(viewLifecycleOwner, {
            it.success?.let { data ->
                setNewInstance(data)
            } ?: showError()
        })

        // A failed upload shows a dialog whose retry calls submit again with the kept answer, not
        // a new selection.
        mViewModel.getUploadPracticeLogResult().observe(viewLifecycleOwner, { res ->
            res.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }

            res.success {
                handleUploadDataSuccess()
            }
        })
    }

    override fun finishedAllPractice() {
        EikenReviewController.startNextResourceAct(mActivity)
        mActivity.finishCurrent()
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun handleSelectedResult(
        entity: CommonSingleSelectEntity,
        isSkipped: Boolean
    ) {
        mCurrentSelectEntity = entity
        submit()

    }

    fun submit() {
        mCurrentSelectEntity?.let { entity ->
            val score = if (entity.isRightAns) 100 else 0
            mViewModel.uploadEikenReviewData(
                EikenReviewController.getCurrentEikenId(),
                EikenReviewController.getCurrentFrequency(),
                mResourceId,
                currentQuestionId,
                score,
                AppInfoUtils.getClientName(BaseApplication.appContext),
                entity.index.toString()
            )
        }
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let { entity ->
            setMoveNextViewStatus(!entity.isRightAns)

            if (entity.isRightAns) {
                delayAutoNext()
            }
        }
    }


    companion object {

        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        /**
         * Id and code travel in the arguments Bundle, which the fragment framework restores after
         * recreation, rather than in fields.
         */
        fun getInstance(id: Int,resourceCode: String): EikenReviewGrammarSelectFragment {
            return EikenReviewGrammarSelectFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, id)
                    putString(RESOURCE_CODE, resourceCode)
                }
            }
        }
    }
}

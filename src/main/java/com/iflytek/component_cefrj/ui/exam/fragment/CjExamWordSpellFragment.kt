/*
 * A word-spelling exam page that loads its questions through the activity-scoped view model and
 * uploads each answer through its own fragment-scoped one. onCreate reads the jump params from the
 * arguments, and lazyInit passes the resource code on and observes the question results. When the
 * base class hands over an answered item, the item is stored and submitted. A successful upload
 * reports a score to the exam process callback, and a failed one offers a dialog that resubmits
 * the stored item.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.card.word_spell.AbsCommonWordSpellFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class CjExamWordSpellFragment : AbsCommonWordSpellFragment() {
    private var mParams: CommonJumpParams? = null

    private var mCurrentEntity: CommonWordSpellEntity? = null

    /**
     * Same class under two scopes: this one is private to the fragment, and the activity one is
     * shared and holds the guid, level id and question results.
     */
    private val viewModel: CjExamViewModel by viewModels()
    private val activityViewModel: CjExamViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is missing or of another type, the cast leaves mParams null, and
            // later reads fall back to "" and 0.
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
        }

        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retry the upload from the error dialog
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()

        val resourceCode = mParams?.resourceCode ?: ""
        activityViewModel.setResourceParams(resourceCode)

        activityViewModel.resWordSpellResult.observe(this) {
            // A null success value shows the error state instead.
            it.success?.let(this::setNewInstance) ?: showError()
        }
    }

    override fun uploadDataWithResult(itemBean: CommonWordSpellEntity) {
        // The item is kept so a retry resubmits the same answer.
        mCurrentEntity = itemBean

        submit()
    }

    private fun submit() {
        // Does nothing until an answer has been stored.
        mCurrentEntity?.let {
            viewModel.uploadNoSpeakingPracticeLog(
                activityViewModel.mGuid,
                mParams?.resourceId ?: 0,
                it.questionId,
                it.totalScore.toString(),
                it.answerResult,
                activityViewModel.mLevelId
            )
        }
    }

    override fun handleUploadDataSuccess() {
        // The score is all-or-nothing: a totalScore of 3 reports 100.0, and a totalScore of 0
        // reports 0.0.
        var d = 0.0
        mCurrentEntity?.let {
            if (it.totalScore > 0) {
                d = 100.0
            }
        }
        // The last item finishes the whole resource, and any other item finishes only the current
        // subject.
        if (checkIfLast()) {
            mCjExamProcessCallback?.onCurrentResourceFinished(d)
        } else {
            mCjExamProcessCallback?.onCurrentSubjectFinished(d)
        }

        mNextItemClickable = true
    }

    override fun nextItemClick() {
        prepareUploadData()
    }

    override fun finishedAllPractice() {
    }

    override fun startNextSubject() {
        moveToNext()
    }

    override fun showJump2Next(): Int {
        return View.VISIBLE
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): CjExamWordSpellFragment {
            val instance = CjExamWordSpellFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            instance.arguments = bundle
            return instance
        }
    }
}

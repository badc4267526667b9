/*
 * Shows one word-selection card of an exam and uploads the chosen answer. The arguments carry
 * CommonJumpParams, which onCreate unpacks into the resource id and code. onActivityCreated passes
 * the code to the activity-scoped view model and observes its word-select data, which fills the
 * card. A selection is stored and submitted through the fragment-scoped view model. The upload
 * result then reports a score of 100 or 0 to the exam callback, or offers a retry through submit.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class CjExamWordSelectFragment : AbsCommonSelectCardFragment() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mEntity: CommonSingleSelectEntity? = null
    private var mGuid: String = ""
    /**
     * Both fields are CjExamViewModel instances: viewModels() creates one owned by this fragment,
     * activityViewModels() returns the one shared with the host activity and its other fragments.
     */
    private val viewModel: CjExamViewModel by viewModels()
    private val activityViewModel: CjExamViewModel by activityViewModels()

    companion object {
        private const val PARAMS = "params"

        fun getInstance(params: CommonJumpParams): CjExamWordSelectFragment {
            val fragment = CjExamWordSelectFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast yields null when the key is missing or holds another type, leaving
            // mResourceId at 0 and mResourceCode empty.
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
            mParams?.let { params ->
                mResourceId = params.resourceId
                mResourceCode = params.resourceCode
            }
        }
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityViewModel.setResourceParams(mResourceCode)
        // A result without a success payload shows the error state instead of content.
        activityViewModel.wordSelectPracticeLog.observe(viewLifecycleOwner, Observer {
            it.success?.let {
                handleResult(it)
            } ?: showError()
        })
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            // Loading is hidden before either branch so the spinner clears on success and on
            // failure.
            showInnerLoading(false)
            it.success {
                // checkIfLast picks which callback runs; either way the score is 100.0 for a right
                // answer and 0.0 otherwise.
                if (checkIfLast()) {
                    mCjExamProcessCallback?.onCurrentResourceFinished(if (isAnswerRight()) 100.0 else 0.0)
                } else {
                    mCjExamProcessCallback?.onCurrentSubjectFinished(if (isAnswerRight()) 100.0 else 0.0)
                }
            }
            // The retry calls submit again, which reuses the stored mEntity.
            it.fail {
                //当前答题失败
                showNetErrorDialog({ submit() })
            }
        })
    }

    override fun beginProcessing() {
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    private fun handleResult(data: CommonSelectCardEntityWrapper) {
        mGuid = data.guid.checkGUID()
        setNewInstance(data)
        showContent()
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        mEntity = entity
        submit()
    }

    fun submit() {
        // Returns before showing loading when nothing has been selected, so a retry with no
        // selection does nothing.
        val entity = mEntity ?: return
        showInnerLoading(true)
        // A right answer sends 5 stars, a wrong one 0; both stars and the option index are sent as
        // strings.
        val stars = if (isAnswerRight()) 5 else 0
        val wordId = mCurrentData.wordId
        // The GUID and level id come from the activity-scoped view model, not from mGuid set in
        // handleResult.
        viewModel.uploadNoSpeakingPracticeLog(
            activityViewModel.mGuid,
            mResourceId,
            wordId,
            stars.toString(),
            entity.index.toString(),
            activityViewModel.mLevelId
        )
    }

    override fun startNextSubject() {
        super.startNextSubject()
        moveToNext()
    }

    override fun finishedAllPractice() {

    }

    override fun showJump2Next(): Int {
        return View.VISIBLE
    }

    override fun selectMode(): Int {
        return 3
    }

    override fun showPageIndex(): Boolean {
        return true
    }
}

/*
 * Runs one word-select practice card inside a host activity, driven by a CjMapViewModel that is
 * shared at activity scope. onCreate unpacks the jump params and gets the view model.
 * onActivityCreated registers observers for the loaded practice data and for upload results, then
 * sends the resource params to the view model. Each chosen option is stored and uploaded with a
 * score. An upload failure can be retried through a dialog. When all practice is done, the same
 * params are passed on to the result activity.
 */
package com.iflytek.component_cefrj.ui.practice.word_select

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class CjMapWordSelectFragment : AbsCommonSelectCardFragment() {
    private var mParams: CommonJumpParams? = null
    /**
     * Resource id and code stay at 0 and "" when no params arrive, and these are the values sent
     * to setResourceParams on load and on retry.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""
    private lateinit var mViewModel: CjMapViewModel
    private var mResultEntity: CommonSingleSelectEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            (this.getSerializable(PARAMS) as? CommonJumpParams)?.let {
                mParams = it
                mResourceId = it.resourceId
                mResourceCode = it.resourceCode ?: ""
            }
        }
        // The view model is scoped to requireActivity(), so it outlives this fragment and lasts as
        // long as the host activity.
        mViewModel = ViewModelProvider(requireActivity(), CjInjectorUtils.provideMapViewModel())
            .get(CjMapViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // A null success value shows the error view; otherwise the right-side view is shown only
        // when the wrapper reports it was already practiced.
        mViewModel.wordSelectPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { wrapper ->
                mActivityCallback?.onRightViewVisible(
                    if (wrapper.isPracticed) View.VISIBLE else View.GONE
                )
                handleResult(wrapper)
            } ?: showError()
        }
        // The inner loading is hidden for both outcomes. After a right answer it advances
        // automatically; after a wrong one the move-next control is turned on instead.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            showInnerLoading(false)
            it.success {
                setMoveNextViewStatus(!isAnswerRight())
                if (isAnswerRight()) {
                    delayAutoNext()
                }
            }
            it.fail {
                // The retry calls submit again, which resends the option kept in mResultEntity.
                showNetErrorDialog({ submit() })
            }
        }

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun beginProcessing() {
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    private fun handleResult(wrapper: CommonSelectCardEntityWrapper) {
        // The guid is normalized by checkGUID and kept so that each later upload carries it.
        val guid = wrapper.guid.checkGUID()
        mGuid = guid
        setNewInstance(wrapper)
        showContent()
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        // The selection is stored before submitting so that the network-error retry can resend it.
        mResultEntity = entity
        submit()
    }

    private fun submit() {
        // Before any option has been chosen, mResultEntity is null and nothing is uploaded.
        mResultEntity?.let { entity ->
            mViewModel.uploadNoSpeakingPracticeLog(
                mGuid,
                mResourceId,
                mCurrentData.wordId,
                if (isAnswerRight()) {
                    // The score goes up as a string: "5" for right and "0" for wrong. For example,
                    // a right answer with option index 2 uploads "5" and "2".
                    5
                } else {
                    0
                }.toString(),
                entity.index.toString()
            )
        }
    }

    override fun finishedAllPractice() {
        // supportFeedback is set on the params before handing them over; the result page reads it
        // to choose its dynamic page. Without params nothing opens and the activity stays.
        mParams?.let {
            it.supportFeedback = true
            CjMapWordSelectResultActivity.startCjMapWordSelectResultActivity(
                requireActivity(),
                it
            )
            finishCurrentActivity()
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun getInstance(params: CommonJumpParams): CjMapWordSelectFragment {
            val fragment = CjMapWordSelectFragment()
            val bundle = Bundle()
            // The params travel in the arguments bundle under PARAMS, which is where onCreate
            // reads them back.
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Runs an Eiken mixed-question practice screen driven by an activity-scoped view model. Jump
 * params are read from the arguments first, then three observers react: loaded questions fill the
 * pager or show an error, the upload result either finishes or offers a retry, and a time-up
 * signal opens the submit confirmation. Finishing opens the result screen with the same params.
 */
package com.iflytek.component_eiken.normal.home.question_mixed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.library_business.card.mixed.AbsCommonQuestionMixedFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse

class EikenQuestionMixedFragment : AbsCommonQuestionMixedFragment() {

    /**
     * Scoped to the host activity, so the instance is shared with it and outlives this fragment's
     * view.
     */
    private val mViewModel: EikenQuestionMixedViewModel by activityViewModels()

    private var mParams: RWLPracticeJumpParams? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Params must be set before the observers are registered, because the upload and finish
        // paths read mParams.
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        // A missing or wrong-typed argument yields null, which later makes upload and finish skip
        // their own work.
        mParams = arguments?.getSerializable(PARAMS) as? RWLPracticeJumpParams?
    }

    private fun initData() {
        mViewModel.questionMixedResource.observe(viewLifecycleOwner) {
            it.success?.let { success ->
                setNewInstance(success)
            } ?: showError()
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // The loading dialog is closed whatever the outcome.
            mLoadingDialog.dismiss()
            it.success {
                handleFinish()
            }
            it.fail {
                // Let the user retry submitting all practice logs
                showNetErrorDialog(retry = {
                    submitAllPracticeLog()
                })
            }
        }
        mViewModel.remainTimeEnd.observe(viewLifecycleOwner) {
            // A null value counts as false, so only an explicit true opens the dialog.
            if (it.orFalse()) {
                showSubmitConfirmDialog(true)
            }
        }
    }

    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        // getOrNull makes an out-of-range index a no-op instead of a crash.
        mDataWrapper.entityList.getOrNull(index)?.let {
            mViewModel.setResourceTitle(it.resourceTitle)
        }
    }

    override fun uploadPracticeLog(result: String) {
        super.uploadPracticeLog(result)
        // Only the first resource entity's id is sent; with none, only the super call runs.
        mParams?.resEntities?.firstOrNull()?.let {
            mViewModel.uploadEikenObunshaTestPracticeLog(guid = "".checkGUID(), resourceId = it.resId, result = result)
        }
    }

    override fun handleFinish() {
        super.handleFinish()
        // Without params, the result screen is not opened and the activity stays open.
        mParams?.let {
            EikenQuestionMixedResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    companion object {

        private const val PARAMS = "params"

        fun newInstance(params: RWLPracticeJumpParams): EikenQuestionMixedFragment {
            return EikenQuestionMixedFragment().apply {
                // Params go into the arguments bundle so that initParams can read them back.
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }
}

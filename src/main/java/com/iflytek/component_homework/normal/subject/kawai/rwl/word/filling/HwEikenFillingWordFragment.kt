/*
 * Runs the filling-word practice for one resource. The question data comes from an
 * EikenRwlViewModel shared with the hosting activity, while each answer is uploaded through a
 * SubjectViewModel owned by this fragment. When a question is filled, submitResult scores and
 * uploads it; a successful upload shows the handled result, and a failed one offers a dialog that
 * resubmits. After the last question, finishedAllPractice opens the result activity with feedback
 * enabled and then calls finishCurrentActivity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.word.filling

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenFillingWordFragment : AbsFillingWordFragment() {
    companion object {
        private const val PARAMS: String = "params"
        fun newInstance(params: HwCommonJumpParams): HwEikenFillingWordFragment {
            val f = HwEikenFillingWordFragment()
            // Parameters travel in the arguments bundle so they survive fragment re-creation;
            // onCreate reads them back under the same key.
            f.arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
            return f
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel
    private var mHomeworkId: Int = 0
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one view model instance with other users
        // of that activity; the upload view model below is scoped to this fragment only.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory())
            .get(EikenRwlViewModel::class.java)
        mUploadViewModel = ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory())
            .get(SubjectViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription, so the check box
        // state is applied even when the config arrived earlier.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick({ mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId) })
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and keeps
        // observers from stacking up when the view is recreated.
        mViewModel.fillingWordLog.observe(viewLifecycleOwner) {
            if (it.success != null) {
                setNewInstance(it.success)
            } else {
                it.error?.let { str ->
                    debugToast(str)
                }
                showError()
            }
        }

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }

            it.fail {
                // Retrying calls submitResult again, which rescores from the current answer
                // instead of reusing the failed request.
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    override fun finishedAllPractice() {
        val params = mParams
        if (params != null) {
            params.supportFeedback = true
            HwEikenFillingWordResultActivity.startResultActivity(requireActivity(), params)
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    /**
     * isSkipped is not consulted, so a skipped question is submitted like a filled one.
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submitResult()
    }

    internal fun submitResult() {
        // Full score for a right answer, none otherwise
        val score = if (isAnswerRight()) {
            5.0
        } else {
            0.0
        }
        mUploadViewModel.uploadPracticeLogWithAnswerResult(
            mDataWrapper.guid,
            mResourceId,
            questionId = mCurrentData.index,
            score,
            getCurrentAnswer(),
            topicId = mTopicId,
            homeworkId = mHomeworkId
        )
    }
}

/*
 * Hosts an Eiken mixed-question practice on the shared mixed-question card UI. It reads its launch
 * params from the fragment arguments and renders the question set from an activity-scoped view
 * model. The practice log is sent through a fragment-scoped upload view model. A successful upload
 * leads to handleFinish, which opens the result activity and closes the current one, and a failed
 * upload offers a retry. initParams must run before initData because both view models are
 * lateinit.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.question_mixed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.mixed.AbsCommonQuestionMixedFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero

class HwEikenQuestionMixedFragment: AbsCommonQuestionMixedFragment() {

    /**
     * One id for the whole practice session, and every upload from this fragment reuses it.
     */
    private var mGuid = ("").checkGUID() // 本次练习id
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTopicId = 0
    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel : EikenRwlViewModel
    private lateinit var mUploadViewModel : SubjectViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mTopicId = mParams?.topicId.orZero()
        // This view model is scoped to the activity, so the question data observed here comes from
        // the instance the activity shares.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory())[EikenRwlViewModel::class.java]
        mUploadViewModel = ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory())[SubjectViewModel::class.java]
    }

    private fun initData() {
        mViewModel.questionMixedResource.observe(viewLifecycleOwner) {
            // A null success value is treated as a failure and shows the error state.
            it.success?.let { result -> setNewInstance(result) } ?: showError()
        }

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // The loading dialog closes on both outcomes, before the result is checked.
            mLoadingDialog.dismiss()
            it.success {
                handleFinish()
            }
            it.fail {
                // The retry resubmits the log through the inherited submitAllPracticeLog.
                showNetErrorDialog({ submitAllPracticeLog() })
            }
        }
    }

    /**
     * 上传练习过程
     */
    override fun uploadPracticeLog(result: String) {
        super.uploadPracticeLog(result)
        // The guid, resource, topic and homework ids come from initParams, and the third argument
        // is passed as null.
        mUploadViewModel.uploadPracticeLogWithJson(mGuid, mResourceId,null, result, mTopicId, mHomeworkId)
    }

    /**
     * 练习完成，跳转结果页
     */
    override fun handleFinish() {
        super.handleFinish()
        // With no params nothing happens: no result page opens and this activity stays. Otherwise
        // the flags are set on the same object that is passed on, so the result page shows
        // feedback and the replay title.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwEikenQuestionMixedResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams) = HwEikenQuestionMixedFragment().apply { arguments = Bundle().apply { putSerializable(PARAMS, params) } }
    }
}

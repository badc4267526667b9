/*
 * Runs a cloze test inside a review session, on top of the shared cloze test base fragment. The
 * resource id and code arrive as arguments. The view model is taken from the hosting activity, so
 * it is shared with other fragments scoped there. Once the activity is created, the fragment asks
 * the view model to load the resource, then renders it or an error. When the learner finishes, it
 * checks the answers and uploads them with the controller's current Eiken id and frequency. After
 * a successful upload the next step depends on correctness, and a failed upload offers a retry of
 * the same upload.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.cloze_test.AbsCommonClozeTestFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.AppInfoUtils

/**
 * Description: 完型填空
 */
class EikenReviewClozeTestFragment : AbsCommonClozeTestFragment() {

    companion object {
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_ID = "resource_id"

        /**
         * EikenReviewActivity uses this factory. The bundle keys here are the ones initArguments
         * reads, so instances should be made only through this method.
         */
        fun getInstance(resourceId: Int, resourceCode: String): EikenReviewClozeTestFragment {
            val fragment = EikenReviewClozeTestFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    private lateinit var mViewModel: EikenReviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the resource bar visibility flag in onCreate, which runs before the base fragment
        // builds its view.
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun initArguments() {
        // Missing arguments fall back to id 0 and an empty code.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        // The view model is scoped to requireActivity(), so every fragment of the same activity
        // gets the same EikenReviewViewModel instance. requireActivity throws if the fragment is
        // not yet attached when initArguments runs.
        mViewModel = ViewModelProvider(requireActivity(), EikenInjectUtils.provideReviewViewModelFactory()).get(EikenReviewViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry sends the same load request again. The result comes back through the
        // clozeTestFileData observer registered in onActivityCreated.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //完型填空资源数据
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Any result without success data shows the error view, whatever its error text.
        mViewModel.clozeTestFileData.observe(viewLifecycleOwner) { clozeTestData ->
            if (clozeTestData.success != null) {
                setNewInstance(clozeTestData.success!!)
            } else {
                showError()
            }
        }

        //提交订正数据
        mViewModel.getUploadPracticeLogResultWithSmallSubject().observe(viewLifecycleOwner) { uploadResult ->
            uploadResult!!.success {
                handleUploadDataSuccess()
            }
            uploadResult.fail {
                showNetErrorDialog(retry = {
                    submitResult()
                })
            }
        }
    }

    /**
     * Plays the sound and checks the answers before the upload starts, so the check always runs
     * ahead of submitResult.
     */
    override fun uploadClozeTestFinishedResult() {
        playWhetherCorrectlySound()
        //检查答案
        checkAnswer()
        submitResult()
    }

    /**
     * 提交结果
     */
    private fun submitResult() {
        // The Eiken id and frequency are read from EikenReviewController at call time, so a
        // retried upload uses whatever session the controller holds at that moment.
        mViewModel.uploadEikenReviewDataWithSmallSubject(
            EikenReviewController.getCurrentEikenId(),
            EikenReviewController.getCurrentFrequency(),
            mResourceId,
            AppInfoUtils.getClientName(BaseApplication.getAppContext()),
            generateKawaiUploadResultData()
        )
    }

    /**
     * 进入下一个资源
     */
    override fun toResultActivity() {
        // Instead of opening a result screen, this asks the controller to open the next review
        // resource and then finishes the hosting activity.
        EikenReviewController.startNextResourceAct(mActivity)
        mActivity.finishCurrent()
    }

    /**
     * 处理提交数据成功的情况
     */
    override fun handleUploadDataSuccess() {
        // A correct current question auto-advances; otherwise showNextItem is called.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }


    /**
     * Both overrides return fixed values to the base fragment. Repeats are allowed, and answers
     * are not checked right away; checking happens in uploadClozeTestFinishedResult instead.
     */
    override fun isCanRepeat(): Boolean {
        return true
    }

    /**
     * 立即检查订正结果
     */
    override fun checkAnswerNow(): Boolean {
        return false
    }
}

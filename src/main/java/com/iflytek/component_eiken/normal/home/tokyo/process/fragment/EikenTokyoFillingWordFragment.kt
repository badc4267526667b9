/*
 * Runs a fill-in-the-word practice card inside the Tokyo process flow. onCreate reads the launch
 * arguments and gets two view models: one scoped to this fragment for loading and uploading, and
 * one scoped to the activity for sharing state with the host. lazyInit loads the practice log, and
 * filling a question triggers submitResult. The upload observer then either advances (for a skip)
 * or shows the result, and a failed upload offers a retry dialog. When all questions are done, the
 * host activity moves on to its next resource.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

class EikenTokyoFillingWordFragment : AbsFillingWordFragment() {
    /**
     * A value of 2 makes the upload observer call showHandledResult(false, false). Any other value
     * passes true for both.
     */
    private var mMode: Int = 1
    private var mGuid: String = ""
    private var mResourceId: Int = 0

    private var isSkippedQuestion = false//是否是跳过的当前题目
    /**
     * This is 1-based. lazyInit subtracts one, so an argument of 3 opens the question at index 2.
     */
    private var mCurrentAnsweredIndex = 0//当前答题的题目index  从1开始


    /**
     * This instance is shared with the host activity, which lets isBeginProcessing reach the host.
     * mViewModel is private to this fragment.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel
    private lateinit var mViewModel: EikenTokyoViewModel
    private var mResourceCode: String = ""

    companion object {
        private const val MODE = "mode"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            mode: Int,
            guid: String,
            currentIndex: Int
        ) = EikenTokyoFillingWordFragment().apply {
            arguments = Bundle().apply {
                putInt(MODE, mode)
                putString("guid", guid)
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt("current_index", currentIndex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory: ViewModelProvider.Factory =
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenTokyoViewModel::class.java)

        val activityFactory: ViewModelProvider.Factory =
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        mActivityViewModel = ViewModelProvider(
            this.requireActivity(),
            activityFactory
        )[EikenTokyoViewModel::class.java]
        // This always replaces the initial 1. A missing key or missing arguments both give 0.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mUploadDataLiveData = mViewModel.uploadPracticeLogResult
        mUploadDataLiveData.observe(viewLifecycleOwner) {
            it.success {
                // Skipped questions advance without showing a result. The flag is cleared only
                // after a successful upload.
                if (isSkippedQuestion) {
                    moveToNext()
                    isSkippedQuestion = false
                } else {
                    showHandledResult(mMode != 2, mMode != 2)
                }
            }
            it.fail {
                // A retry resubmits with the same isSkippedQuestion, because a failed upload does
                // not clear it.
                showNetErrorDialog({ submitResult() })
            }
        }
        setRetryClick {
            // Retrying reloads the practice data, which the lazyInit observer receives again.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    override fun lazyInit() {
        mViewModel.fillingWordPracticeLog.observe(viewLifecycleOwner) {
            it.success?.apply {
                this.currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(this)
            } ?: kotlin.run {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun handleFilledResult(isSkipped: Boolean) {
        // This must be set before submitResult, because both the score and the skip flag in the
        // upload read it.
        isSkippedQuestion = isSkipped
        submitResult()
        setSkipButtonGone(true)
        // This tells the host that processing has begun while the upload is in flight.
        mActivityViewModel.isBeginProcessing.value = true
    }

    private fun submitResult() {
        // A score of 5.0 is given only for a right, unskipped answer. A skip scores 0.0 even when
        // the answer is correct.
        val answerResult = if (isAnswerRight() && !isSkippedQuestion) 5.0 else 0.0
        mViewModel.uploadNoSpeakingPracticeLog(
            mResourceId,
            mCurrentData.index,
            answerResult,
            getCurrentAnswer(),
            guid = mGuid.checkGUID(),
            isSkipped = isSkippedQuestion
        )
    }


    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        // This shows the skip button again for the new question, since handleFilledResult hid it.
        setSkipButtonGone(false)
    }

    override fun showJump2Next(): Int = View.VISIBLE

    //显示分页数
    override fun showPageIndex(): Boolean = true
    /**
     * If the host is not an EikenTokyoProcessActivity, no next resource is requested.
     */
    override fun finishedAllPractice() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }
}

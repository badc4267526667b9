/*
 * Runs one word-completion practice inside a host activity. The fragment loads the practice log
 * through a fragment-scoped SubjectViewModel, uploads each answer with a score, and shows a
 * network-error dialog with retry if an upload fails. An activity-scoped EikenRWLViewModel is
 * shared with the host. Through it the fragment tells the host whether to show the right button
 * and whether an answer is in progress. When every item is done, it opens the word-completion
 * result page.
 */
package com.iflytek.component_eiken.normal.subject.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.dictation.AbsCommonWordCompletionFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

/**
 * 描述：英皇词汇完形fragment
 */
class EikenWordCompletionFragment : AbsCommonWordCompletionFragment() {

    private lateinit var mViewModel: SubjectViewModel
    /**
     * Shared with the host activity and any other fragment using the same factory, because it is
     * obtained from requireActivity().
     */
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0
    /**
     * The guid from the loaded practice log, sent with every upload.
     */
    private var mGuid = ""
    /**
     * Keeps the last answer so that a retry from the error dialog can resend it without new input.
     */
    private var tagAnswer = ""
    private var mIsPracticed = false //标记一下进入这个页面是否已经练习过
    /**
     * True while an answer is being worked on; refreshPage reads it to hide the right button
     * mid-practice.
     */
    private var mIsBeginProcess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0 or an empty string instead of failing.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        mViewModel = EikenInjectUtils.provideSubjectViewModelFactory().let {
            ViewModelProvider(this, it).get(SubjectViewModel::class.java)
        }
        mParentViewModel = EikenInjectUtils.provideRWLViewModelFactory().let {
            ViewModelProvider(requireActivity(), it).get(EikenRWLViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }
            it.fail {
                // A retry calls submit again, which recomputes the score and reuses the stored
                // tagAnswer and guid.
                showNetErrorDialog({ submit() })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        // The observer is registered before setResourceParams starts the load, so the first result
        // is not missed.
        mViewModel.wordCompletionPracticeLog.observe(viewLifecycleOwner) {
            if (it.success != null) {
                mGuid = it.success.guid
                mIsPracticed = it.success.isPracticed
                // The host is told to show the right button only when this resource was already
                // practiced.
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(it.success)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    private fun submit() {
        // Scoring is all or nothing: a right answer scores 5.0 and a wrong one 0.0.
        val score = if (isAnswerRight()) {
            5.0
        } else 0.0
        mViewModel.uploadNoSpeakingPracticeLog(
            mResourceId,
            mCurrentData.index,
            score,
            tagAnswer, mGuid, mType
        )
    }

    override fun finishedAllPractice() {
        // Set before the result page opens, so a later refreshPage can show the right button
        // again.
        mIsPracticed = true
        //跳转到结果页面
        val params = CommonJumpParams(
            resourceId = mResourceId,
            resourceCode = mResourceCode,
            resourceType = mResourceType,
            type = mType,
            supportFeedback = true
        )
        EikenWordCompletionResultActivity.startActivity(requireActivity(), params)
        // The status is reset and mGuid is replaced, so the next round does not upload under the
        // previous guid.
        resetAllStatus()
        mGuid = "".checkGUID()
        // For type 6 the host activity also closes, leaving the result page in front.
        if (mType == 6) {
            finishCurrentActivity()
        }
    }

    override fun refreshPage() {
        //练习中途的页面不让点结束练习按钮
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        // The flag is mirrored to the shared ViewModel so the host activity can react to it as
        // well.
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * All four values go into the arguments Bundle, so they survive fragment re-creation and
         * are read back in onCreate.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenWordCompletionFragment {
            val fragment = EikenWordCompletionFragment()
            val args = Bundle()
            args.putInt(RESOURCE_ID, resourceId)
            args.putString(RESOURCE_CODE, resourceCode)
            args.putInt(RESOURCE_TYPE, resourceType)
            args.putInt(TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Runs one cloze-test question inside a host activity. It reads resource parameters from its
 * arguments, loads the practice log through a fragment-scoped SubjectViewModel, and reports button
 * and processing state to an activity-scoped EikenRWLViewModel. Loading starts in lazyInit, which
 * attaches the practice-log observer before calling setResourceParams; the retry click repeats
 * that same call. When the base class reports a finished test, the answer is checked and uploaded
 * with the current GUID, and the upload result decides whether to call autoMoveNext or
 * showNextItem. Opening the result screen resets the practice data and the GUID.
 */
package com.iflytek.component_eiken.normal.subject.cloze_test

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.cloze_test.AbsCommonClozeTestFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class EikenClozeTestFragment : AbsCommonClozeTestFragment() {
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0
    private var mIsBeginProcess = false
    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mGuid = ""
    private var mPracticed = false

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * Packs the four values into the arguments Bundle; onCreate reads them back under the same
         * keys.
         */
        fun newInstance(resourceId: Int, resourceCode: String, resourceType: Int, type: Int) =
                EikenClozeTestFragment().apply {
                    arguments = Bundle().apply {
                        putInt(RESOURCE_ID, resourceId)
                        putString(RESOURCE_CODE, resourceCode)
                        putInt(RESOURCE_TYPE, resourceType)
                        putInt(TYPE, type)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing, each field falls back to 0 or an empty string.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory())
                .get(SubjectViewModel::class.java)
        // Scoped to the activity, so showRightButton and isBeginProcessing are shared with the
        // host instead of being per-fragment.
        mParentViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideRWLViewModelFactory()
        ).get(EikenRWLViewModel::class.java)
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //上传试题做答记录
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                showNetErrorDialog({
                    submitResult()
                })
            }
        })
    }

    override fun lazyInit() {
        super.lazyInit()
        // A null success is treated as a load failure and shows the error view. Otherwise the
        // practiced flag sets the right button and the GUID is taken from the entity before the
        // data is shown.
        mViewModel.clozeTestPracticeLog.observe(viewLifecycleOwner, {
            it.success?.let { resultEntity ->
                mPracticed = resultEntity.isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mPracticed)
                mGuid = resultEntity.guid.checkGUID()
                setNewInstance(resultEntity)
            } ?: run {
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun uploadClozeTestFinishedResult() {
        playWhetherCorrectlySound()
        // The answer is checked before submitResult, so the upload is built only after checking.
        checkAnswer()
        submitResult()
    }

    private fun submitResult() {
        mViewModel.uploadNoSpeakingPracticeLogWithJson(mResourceId, generateUploadResultData(), mGuid, mType)
    }

    override fun toResultActivity() {
        // Setting this flag lets a later refreshPage show the right button once processing has
        // stopped.
        mPracticed = true
        val jumpParams = CommonJumpParams(mResourceId, mResourceCode, mResourceType, mType)
        EikenClozeTestResultActivity.startEikenClozeTestResultAct(mActivity, jumpParams)
        mActivityCallback?.onActivityFinished()
        resetAllPracticeData()
        // The finished attempt's GUID is replaced by checkGUID applied to an empty string, so it
        // is not kept for the next submission.
        mGuid = ("").checkGUID()
        // Only type 6 closes the current activity after the result screen opens; other types stay
        // on this page.
        if (mType == 6) {
            finishCurrentActivity()
        }
    }

    override fun refreshPage() {
        // The button is visible only if the question was practiced and is not mid-processing. For
        // example, practiced=true with processing=true gives false.
        mParentViewModel.showRightButton.value = RightButtonEvent(mPracticed && !mIsBeginProcess)
    }

    override fun isCanRepeat(): Boolean {
        return true
    }

    override fun processingStatus(isBegin: Boolean) {
        // Kept locally for refreshPage and also published to the parent view model.
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun checkAnswerNow(): Boolean {
        return false
    }

    override fun handleUploadDataSuccess() {
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
        // Runs after either branch, so the right view is hidden whether the answer was correct or
        // not.
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

}

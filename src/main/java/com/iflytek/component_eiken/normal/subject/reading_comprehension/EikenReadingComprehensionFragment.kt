/*
 * Shows one reading-comprehension exercise and reports its result, using resource identifiers
 * passed in its arguments bundle. A fragment-scoped SubjectViewModel loads the practice log and
 * uploads answers, while an activity-scoped EikenRWLViewModel carries the right-button and
 * processing flags to the host. lazyInit starts observing the log and then requests it, filling
 * the page on success or showing an error. Either long-passage completion path plays the sound,
 * checks answers and uploads them with the current GUID. A successful upload enables moving on; a
 * failed one offers to resend the same answers.
 */
package com.iflytek.component_eiken.normal.subject.reading_comprehension

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero

class EikenReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceType: Int = 0
    private var mType: Int = 0
    /**
     * Sent with every upload; it is set from the loaded log through checkGUID and replaced after
     * the result page opens.
     */
    private var mGuid: String = ""
    private lateinit var mParentViewModel: EikenRWLViewModel
    private lateinit var mViewModel: SubjectViewModel
    /**
     * Read together with mIsPracticed in refreshPage: the right button is shown only when the item
     * is practised and no processing is under way.
     */
    private var mIsPracticed: Boolean = false
    private var mIsBeginProcess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subjectViewModelFactory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, subjectViewModelFactory).get(SubjectViewModel::class.java)

        val factory = EikenInjectUtils.provideRWLViewModelFactory()
        // Scoped to the activity, so the host and any other fragment in it get this same instance
        // and see the flags set here.
        mParentViewModel = ViewModelProvider(requireActivity(), factory).get(EikenRWLViewModel::class.java)

        mResourceId = arguments?.getInt(RESOURCE_ID).orZero()
        // A missing code falls back to an empty string.
        mResourceCode = arguments?.getString(RESOURCE_CODE).orEmpty()
        mResourceType = arguments?.getInt(RESOURCE_TYPE).orZero()
        mType = arguments?.getInt(TYPE).orZero()
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrying only requests the log again; the observer registered in lazyInit handles what
        // comes back.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retrying resends the answers currently held on the page, not a reloaded log.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        mViewModel.readingComprehensionPracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                mGuid = data.guid.checkGUID()
                mIsPracticed = data.isPracticed
                // An item that was practised before shows the right button as soon as it loads.
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(data)
            } else {
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    /**
     * Both the finished and unfinished paths upload in the same way, so partial answers are also
     * submitted.
     */
    private fun uploadResult() {
        playWhetherCorrectlySound()
        checkAnswer()
        submit()
    }

    override fun isCanRepeat(): Boolean {
        return true
    }

    override fun checkAnswerNow(): Boolean {
        return false
    }

    private fun submit() {
        mViewModel.uploadNoSpeakingPracticeLogWithJson(mResourceId, generateKawaiUploadResultData(), mGuid, mType)
    }

    /**
     * 前往结果页面
     */
    override fun toResultActivity() {
        // Set before the reset so that a later refreshPage still shows the right button once
        // processing ends.
        mIsPracticed = true
        val jumpParams = CommonJumpParams(mResourceId, mResourceCode, mResourceType, mType)
        EikenReadingComprehensionResultActivity.startActivity(mActivity, jumpParams)
        mActivityCallback?.onActivityFinished()
        // Clearing the answers and the GUID makes the next attempt upload under a new log.
        resetAllPracticeData()
        mGuid = "".checkGUID()
    }

    override fun refreshPage() {
        // For example, if the item is practised and processing has begun, this gives true &&
        // false, so the button is hidden.
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
        // 设置右边的下一步箭头
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"
        /**
         * Stores the four values under the same keys that onCreate reads them from.
         */
        fun newInstance(resourceId: Int, resourceCode: String,
                        resourceType: Int, type: Int): EikenReadingComprehensionFragment {
            val fragment = EikenReadingComprehensionFragment()
            val bundle = Bundle().apply {
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt(RESOURCE_TYPE, resourceType)
                putInt(TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Runs a dictation practice screen inside a host activity: it loads the practice data for one
 * resource and uploads a score for each answer. onCreate reads the arguments that newInstance
 * stored. lazyInit then starts the load, and its observer keeps the guid and the practiced flag
 * and passes the data to setNewInstance. uploadResult keeps the answer and calls submit, and a
 * failed upload opens a dialog whose retry calls submit again. The activity-scoped
 * EikenRWLViewModel is shared with the host and receives the right-button event, the processing
 * flag and the playing or recording state.
 */
package com.iflytek.component_eiken.normal.subject.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.DictationPracticeStatusData
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

/**
 * describe :英検专用听写fragment
 */
class EikenDictationFragment: AbsCommonDictationFragment() {

    /**
     * These are filled from the arguments in onCreate, and a missing argument falls back to 0 or
     * an empty string.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0
    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel
    /**
     * This comes from the loaded practice data and is sent with every upload; it is reassigned
     * once all practice is finished.
     */
    private var mGuid = ""
    private var mIsPracticed = false
    /**
     * Set by processingStatus; while it is true, refreshPage hides the right button even after
     * practice is done.
     */
    private var mIsBeginProcess = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        // This model is scoped to the fragment, while the one below is scoped to the activity, so
        // the host page sees the same instance.
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)

        val parentFactory = EikenInjectUtils.provideRWLViewModelFactory()
        mParentViewModel = ViewModelProvider(
            requireActivity(),
            parentFactory
        ).get(EikenRWLViewModel::class.java)
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success shows the handled result, and failure offers a retry that resubmits the stored
        // tagAnswer.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){
            it.success {
                showHandledResult()
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }

        // 播放或录音相关状态时通知父页面
        getStateHelper().currentStatus.observe(viewLifecycleOwner) { status ->
            mParentViewModel.isInRecordingOrPlaying.value =
                status == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING
                        || status == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING
                        || status == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }
        // The retry only requests the data again, and the observer registered in lazyInit handles
        // the new result.
        setRetryClick {
            mViewModel.setResourceParams(
                mResourceId,
                mResourceCode,
                mType
            )
        }
    }

    override fun lazyInit() {
        // The observer is registered before setResourceParams is called, so the loaded result is
        // received here.
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner){
            val data = it.success
            if (data != null) {
                mGuid = data.guid
                mIsPracticed = data.isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(data)
            } else {
                // The error text is shown only as a debug toast before the error view appears.
                it.error?.let { err ->
                    debugToast(err)
                }
                showError()
            }
        }
        mViewModel.setResourceParams(
            mResourceId,
            mResourceCode,
            mType
        )
    }

    /**
     * Keeps the latest answer so that a retry from the network dialog sends the same value.
     */
    private var tagAnswer = ""
    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }


    fun submit() {
        val index = mCurrentData.index
        // The score is all or nothing: 5.0 when isAnswerRight is true, otherwise 0.0.
        val score = if (isAnswerRight())
            5.0
        else
            0.0
        mViewModel.uploadNoSpeakingPracticeLog(
            mResourceId, index, score, tagAnswer, mGuid, mType
        )
    }

    override fun finishedAllPractice() {
        mIsPracticed = true
        val jumpParams = CommonJumpParams(
            resourceId = mResourceId,
            resourceCode = mResourceCode,
            resourceType = mResourceType,
            type = mType,
            title = mParentViewModel.title)
        EikenDictationResultActivity.startEikenDictationResultActivity(requireActivity(), jumpParams)
        // After the result screen starts, the status is reset and mGuid is reassigned, and only
        // when mType is 6 is the host activity also closed.
        resetAllStatus()
        mGuid = "".checkGUID()
        if(mType == 6){
            finishCurrentActivity()
        }
    }

    override fun refreshPage() {
        // For example, practiced true with processing begun gives false, so the button is hidden
        // until processing ends.
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"
        /**
         * The bundle keys must match the ones read in onCreate, or those fields fall back to their
         * defaults.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenDictationFragment {
            return EikenDictationFragment().apply {
                arguments = Bundle()
                    .apply {
                        putInt(RESOURCE_ID, resourceId)
                        putString(RESOURCE_CODE, resourceCode)
                        putInt(RESOURCE_TYPE, resourceType)
                        putInt(TYPE, type)
                    }
            }
        }
    }

}

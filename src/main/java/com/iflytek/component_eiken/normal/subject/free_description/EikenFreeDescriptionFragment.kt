/*
 * Loads one free-description practice item for a resource, shows it through the shared base card,
 * and uploads the learner's answer as a practice log. newInstance stores the arguments, and
 * onCreate reads them back. lazyInit then observes the loaded detail and starts loading it.
 * uploadResult keeps the answer and submit sends it: success moves to the next item, and failure
 * offers a retry that submits again. Recording, playing and processing state, and the right
 * button's visibility, are mirrored into the activity-scoped EikenRWLViewModel.
 */
package com.iflytek.component_eiken.normal.subject.free_description

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.free_description.AbsCommonFreeDescriptionFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

class EikenFreeDescriptionFragment : AbsCommonFreeDescriptionFragment() {

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"
        /**
         * Values travel through the fragment arguments so they are still there when the system
         * recreates the fragment; onCreate reads them with the same keys.
         */
        fun newInstance(
                resourceId: Int,
                resourceCode: String,
                resourceType: Int,
                type: Int
        ): EikenFreeDescriptionFragment {

            val fragment = EikenFreeDescriptionFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt(RESOURCE_TYPE, resourceType)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0
    private var mGuid = ""
    private var mIsPracticed: Boolean = false

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are absent the fields fall back to 0 and an empty code.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory()).get(SubjectViewModel::class.java)
        // This view model is scoped to the activity rather than the fragment, so the flags written
        // here are shared with the host screen.
        mParentViewModel = ViewModelProvider(requireActivity(), EikenInjectUtils.provideRWLViewModelFactory()).get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On failure, the dialog's retry calls submit again, which resends the stored tagAnswer
        // and mGuid unchanged.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                moveToNext()
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        })

        // statuses 2, 100 and 101 count as recording or playing
        getStateHelper().currentStatus.observe(viewLifecycleOwner, { state ->
            mParentViewModel.isInRecordingOrPlaying.value =
                    state == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING || state == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING || state == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        })
        // The error-state retry repeats the same load request that lazyInit issues.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        // With a detail, its guid and practiced flag are kept for submit and the right button;
        // without one, the error state is shown and setRetryClick handles reloading.
        mViewModel.freeDescriptionPracticeLog.observe(viewLifecycleOwner, {
            val resourceDetail = it.success
            if (resourceDetail != null) {
                mGuid = resourceDetail.guid
                mIsPracticed = resourceDetail.isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(resourceDetail)
            } else {
                it.error?.debugToast()
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    /**
     * Kept in a field so a retry from the network error dialog can resend the same answer.
     */
    private var tagAnswer = ""
    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    fun submit() {
        mViewModel.uploadNoSpeakingPracticeLog(
                mResourceId,
                mCurrentData.index,
                5.0,
                tagAnswer,
                mGuid,
                mType
        )
    }

    override fun finishedAllPractice() {
        // Marking the resource practiced here lets a later refreshPage show the right button.
        mIsPracticed = true
        EikenFreeDescriptionResultActivity.startActivity(
                requireActivity(),
                CommonJumpParams(
                        resourceId = mResourceId,
                        resourceCode = mResourceCode,
                        resourceType = mResourceType,
                        type = mType,
                        title = mParentViewModel.title)
        )
        resetAllStatus()
        // The guid is reset through checkGUID so the next round's uploads do not carry the
        // finished round's value.
        mGuid = ("").checkGUID()
        // The host activity is also closed only when mType is 6; for other types it stays open
        // behind the result screen.
        if (mType == 6) {
            finishCurrentActivity()
        }
    }

    override fun refreshPage() {
        // The button shows only for practiced items with no processing under way; for example,
        // practiced with processing begun gives false.
        mParentViewModel.showRightButton.value =
                RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    private var mIsBeginProcess: Boolean = false
    /**
     * The flag is stored locally for refreshPage and published to the parent view model at the
     * same time.
     */
    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }
}

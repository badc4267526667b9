/*
 * Shows a picture gallery practice for one resource inside a host activity. onCreate reads the
 * arguments set by newInstance, and lazyInit then observes the fragment's own subject view model
 * and requests the practice log, which either fills the gallery or shows an error. A view model
 * scoped to the activity is used to hide the host's right button.
 */
package com.iflytek.component_eiken.normal.subject.pic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.card.gallery.AbsCommonGalleryFragment
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.toast

class EikenPicFragment : AbsCommonGalleryFragment() {

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mType: Int = 0
    private var mResourceType: Int = 0
    private lateinit var mViewModel: SubjectViewModel

    private lateinit var mParentViewModel: EikenRWLViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so whenever arguments exist each int field is
        // set, to 0 if its key is absent. The string keeps its empty default when absent.
        arguments?.getInt(RESOURCE_ID)?.let {
            mResourceId = it
        }
        arguments?.getString(RESOURCE_CODE)?.let {
            mResourceCode = it
        }
        arguments?.getInt(RESOURCE_TYPE)?.let {
            mResourceType = it
        }
        arguments?.getInt(TYPE)?.let {
            mType = it
        }

        // This view model belongs to the fragment. The parent one below is scoped to the activity,
        // so the host and this fragment share a single instance.
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)


        mParentViewModel =
            ViewModelProvider(requireActivity(), EikenInjectUtils.provideRWLViewModelFactory()).get(
                EikenRWLViewModel::class.java
            )

        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showNextChapterButton(true)
    }

    override fun lazyInit() {
        mViewModel.galleryPracticeLog.observe(viewLifecycleOwner) { sInfoResult ->
            sInfoResult.success?.let {
                // If the resource is already practiced, the next-chapter button is disabled.
                enabledNextChapterButton(!it.isPracticed)
                setNewInstance(it)
            } ?: run {
                (sInfoResult.error ?: "").toast()
                showError()
            }
        }
        mViewModel.setResourceParams(
            mResourceId,
            mResourceCode,
            mType)
        // Hides the host's right button through the shared view model, and refreshPage repeats
        // this on every refresh.
        mParentViewModel.showRightButton.value = RightButtonEvent(false)
    }

    override fun refreshPage() {
        mParentViewModel.showRightButton.value = RightButtonEvent(false)
    }

    override fun uploadBrowseLogs() {
        mViewModel.uploadNoSpeakingPracticeLogWithJson(
            mResourceId,
            generateUploadResultData(),
            "".checkGUID(),
            mType
        )
    }

    override fun loadNextChapterData() {

        // Uses the bottom-button variant of the helper and passes the fragment's mActivity.
        EikenNextChapterHelper.goWithBottomBtn(mActivity, mType, mResourceId)
    }

    companion object {

        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * Packs the four values into the arguments so onCreate can restore them.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenPicFragment {
            val args = Bundle()

            args.putInt(RESOURCE_ID, resourceId)
            args.putString(RESOURCE_CODE, resourceCode)
            args.putInt(RESOURCE_TYPE, resourceType)
            args.putInt(TYPE, type)
            val fragment = EikenPicFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a lesson part's explanation in a WebView, taking lesson fields from the activity-scoped
 * PracticeFragmentViewModel and loading whatever string the view model's explanationHtml LiveData
 * emits. initArguments copies fragmentData into private fields, onCreateView sets the title from
 * one of them, and onViewCreated starts observing explanationHtml. A null emission calls showError
 * only when isExplanationPart() is true.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.iflytek.component_aicourse.databinding.AcDialogFragmentLessonExpalnationBinding
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.utils.checkGUID

class AcDialogExplanationFragment : LazyLoadFragment() {
    /**
     * Inflated from the fragment's own layoutInflater on first access, not from the inflater
     * passed to onCreateView, and kept for the fragment's lifetime.
     */
    private val mBinding by lazy {
        AcDialogFragmentLessonExpalnationBinding.inflate(layoutInflater)
    }
    private val mViewModel: PracticeFragmentViewModel by activityViewModels()


    /**
     * Copies of fragmentData set by initArguments; with no data they keep these defaults (empty
     * strings, 0, null, false).
     */
    private var mType: String = ""

    private var mLessonId: Int = 0

    private var mPointId: Int? = null

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    private var mGuid: String = ""

    private var mPartTitle: String? = null

    private var isDialog: Boolean = false


    companion object {
        fun newInstance(): AcDialogExplanationFragment {
            return AcDialogExplanationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        // Shows whatever mPartTitle holds at this moment, which is null until initArguments has
        // copied it.
        mBinding.partTitle.text = mPartTitle
        showContent(mBinding.root)
        return onCreateView

    }

    override fun initArguments() {

        // A null value leaves every field at its default; a value of another type throws
        // ClassCastException at this cast.
        val data = mViewModel.fragmentData.value as PracticeFragmentData?
        if (data != null) {
            mType = data.part_type
            mLessonId = data.lessonId
            mPointId = data.point_id
            mResourceId = data.resource_id
            mResourceCode = data.resource_code
            mGuid = data.current_guid.checkGUID()
            mPartTitle = data.part_title

            isDialog = data.isDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.explanationHtml.observe(viewLifecycleOwner) { data: String? ->
            if (data!=null){
                // File access is enabled before loading so a file URL in the emitted string can
                // open.
                mBinding.explanationView.settings.allowFileAccess=true
                mBinding.explanationView.loadUrl(data)
            }else{
                if (mViewModel.isExplanationPart()){
                    showError()
                }
            }
        }




    }
}

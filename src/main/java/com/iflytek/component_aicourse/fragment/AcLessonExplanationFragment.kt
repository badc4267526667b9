/*
 * Shows a lesson explanation in a WebView inside a lazy-loading fragment. Part parameters are
 * copied from the activity-shared view model. The WebView is configured when the view is created,
 * and then the page loads whatever URL is posted to the shared explanationHtml data. Content
 * replaces the loading state only once a URL arrives. A null value shows an error only while the
 * explanation part is current.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.activityViewModels
import com.iflytek.component_aicourse.databinding.AcFragmentLessonExpalnationBinding
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.utils.checkGUID

class AcLessonExplanationFragment : LazyLoadFragment() {
    /**
     * Inflated on first access, so the title, WebView settings and the root passed to showContent
     * all use this one binding.
     */
    private val mBinding: AcFragmentLessonExpalnationBinding by lazy {
        AcFragmentLessonExpalnationBinding.inflate(layoutInflater)
    }

    private val mViewModel: PracticeFragmentViewModel by activityViewModels()

    private var mType = ""
    private var mCourseId = 0
    private var mLessonId = 0
    private var mPointId: Int? = null
    private var mResourceId: Int = 0
    private var mResourceCode = ""
    private var mGuid: String = ""
    private var mPartTitle: String? = null

    private var isDialog = false


    companion object {
        fun newInstance() = AcLessonExplanationFragment()
    }

    override fun initArguments() {
        mViewModel.fragmentData.value?.let {
            mType = it.part_type
            mCourseId = it.courseId
            mLessonId = it.lessonId
            mPointId = it.point_id
            mResourceId = it.resource_id
            mResourceCode = it.resource_code
            mGuid = it.current_guid.checkGUID()
            mPartTitle = it.part_title
            isDialog = it.isDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // If initArguments has not yet set mPartTitle, this null leaves the title empty.
        mBinding.partTitle.text = mPartTitle
        val settings = mBinding.explanationView.settings
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Together with a wide viewport, overview mode zooms out so the page fits the view's
        // width.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        settings.setSupportZoom(true) // 是否支持变焦
        settings.builtInZoomControls = true // 支持内置缩放
        settings.displayZoomControls = false // 隐藏原生缩放控件
        settings.allowFileAccess = true //文件协议
        mViewModel.explanationHtml.observe(viewLifecycleOwner) {
            if (it != null) {
                // The posted value is a URL, not markup, and it is passed straight to loadUrl; the
                // binding root is shown only after loading starts.
                mBinding.explanationView.loadUrl(it)
                showContent(mBinding.root)
            } else {
                if (mViewModel.isExplanationPart()) {
                    showError()
                }
            }
        }
        return rootView
    }

}

/*
 * Last guide page, shown once the recording test finishes: it inflates its layout, sets the bottom
 * title from a string resource and hands the root to showContent.
 */
package com.iflytek.component_main.startup.guide.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainLayoutAppRecordingFinishedBinding
import com.iflytek.library_base.fragment.BaseFragment

/**
 * 录音测试完成页，引导的最后一页
 */
class RecordingTestFinishedPage : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        val binding = MainLayoutAppRecordingFinishedBinding.inflate(inflater, container, false)
        // The title text is set here from R.string.main_guide_record_finished.
        binding.bottomTitle.text = getString(R.string.main_guide_record_finished)
        showContent(binding.root)
        // Returns the view from BaseFragment, not binding.root.
        return layout
    }
}

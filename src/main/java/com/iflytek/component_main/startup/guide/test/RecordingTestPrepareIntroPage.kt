/*
 * Builds the recording-test intro page: inflates its layout, fills the bottom tip from a string
 * resource and hands the layout to showContent.
 */
package com.iflytek.component_main.startup.guide.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainLayoutAppRecordingPrepareBinding
import com.iflytek.library_base.fragment.BaseFragment

/**
 * 录音测试介绍页：说明测试的准备与步骤，下一页为录音测试过程页
 */
class RecordingTestPrepareIntroPage : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base fragment's view is what gets returned, so the page layout is shown only by way
        // of showContent.
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        val binding = MainLayoutAppRecordingPrepareBinding.inflate(inflater, container, false)
        binding.bottomTips.text = getString(R.string.main_guide_record_intro1)
        showContent(binding.root)
        return layout
    }
}

/*
 * Third page of the app introduction: it inflates its layout, fills one text view from a string
 * resource and passes the root to showContent.
 */
package com.iflytek.component_main.startup.guide.introduction.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainLayoutAppIntroductionPartThirdBinding
import com.iflytek.library_base.fragment.BaseFragment

/**
 * 介绍页第三部分
 */
class ThirdPart : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val parentView = super.onCreateView(inflater, container, savedInstanceState)
        val binding = MainLayoutAppIntroductionPartThirdBinding.inflate(inflater, container, false)
        // The text comes from R.string.main_guide_part3_intro1 at runtime, so the string resource
        // decides what this view shows.
        binding.mainGuidePart3Intro1.text = getString(R.string.main_guide_part3_intro1)
        showContent(binding.root)
        // Returns the base class view, not binding.root, which was handed to showContent.
        return parentView
    }
}

/*
 * Second page of the app introduction: it inflates a static layout and passes its root to
 * showContent from BaseFragment.
 */
package com.iflytek.component_main.startup.guide.introduction.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_main.databinding.MainLayoutAppIntroductionPartSecondBinding
import com.iflytek.library_base.fragment.BaseFragment

/**
 * 介绍页第二部分
 */
class SecondPart : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view from BaseFragment is returned; the inflated layout is only handed to
        // showContent.
        val parentView = super.onCreateView(inflater, container, savedInstanceState)
        showContent(MainLayoutAppIntroductionPartSecondBinding.inflate(inflater, container, false).root)
        return parentView
    }
}

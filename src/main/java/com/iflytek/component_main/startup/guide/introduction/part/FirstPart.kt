/*
 * First page of the app introduction: it inflates a static layout and passes its root to
 * showContent from BaseFragment.
 */
package com.iflytek.component_main.startup.guide.introduction.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.component_main.databinding.MainLayoutAppIntroductionPartFirstBinding
import com.iflytek.library_base.fragment.BaseFragment

/**
 * 介绍页第一部分：各学习模块一览
 */
class FirstPart : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base class view is what gets returned, not the inflated binding root.
        val parentView = super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the root goes to showContent, not straight into
        // container.
        showContent(MainLayoutAppIntroductionPartFirstBinding.inflate(inflater, container, false).root)
        return parentView
    }
}

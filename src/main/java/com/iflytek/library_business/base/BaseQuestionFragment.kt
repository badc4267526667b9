/*
 * Fixes the order of setup hooks for a single question page. initParams runs in onCreate and
 * contentView runs during onCreateView. initView and initViewModel then run in onViewCreated, so
 * the content view exists before either of them.
 */
package com.iflytek.library_business.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iflytek.library_base.fragment.BaseFragment

/**
 * 混合题/多题卡片中的单题页：参数 -> 内容视图 -> 初始化视图 -> ViewModel 观察
 */
abstract class BaseQuestionFragment : BaseFragment() {

    protected open fun initParams() {}

    abstract fun contentView(parent: ViewGroup): View

    protected open fun initView() {}

    protected open fun initViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The cast requires the base fragment's root to be a ViewGroup and throws otherwise; the
        // content view is built against that root and handed to showContent.
        showContent(contentView(root as ViewGroup))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }
}

/*
 * Base for cards inserted into a result page: construction runs initParams, showView later runs
 * initView, and subclasses override these and the activity stop and destroy hooks.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_base.activity.BaseActivity

import java.lang.ref.WeakReference

/**
 *
 * 评测结果视图 之 以卡片形式插入结果页面 的视图
 *
 */
abstract class CommonResultItemView(private val activity: BaseActivity) {
    protected var mActivity: WeakReference<BaseActivity> = WeakReference(activity)

    init {
        // Runs inside the base constructor, before subclass fields are initialized.
        initParams()
    }

    /**
     * 展示view
     */
    open fun showView() {
        initView()
    }

    /**
     * 解析参数
     */
    protected open fun initParams() {

    }

    /**
     * 初始化view
     */
    protected open fun initView() {

    }

    /**
     * activity的onStop回调
     */
    open fun onActivityStop() {

    }

    /**
     * activity的onDestroy回调
     */
    open fun onActivityDestroy() {

    }
}

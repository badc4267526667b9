/*
 * Page states a screen can switch between: content, loading, empty, error or a custom layout.
 */
package com.iflytek.library_base.activity

import android.view.View

/**
 * 页面状态切换
 */
interface IBaseView {
    fun showContent(view: View)

    fun showLoading()

    fun showEmpty()

    fun showError()

    fun showCustom(layoutId: Int)
}

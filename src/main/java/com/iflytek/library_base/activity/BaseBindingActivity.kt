/*
 * Base activity that builds its view binding from the VB type argument and shows its root as the
 * page content.
 */
package com.iflytek.library_base.activity

import androidx.viewbinding.ViewBinding

import com.iflytek.library_base.utils.inflateWithGeneric

/**
 *Description 简易的基类 Activity
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {
    /**
     * Inflated on first access.
     */
    val mBinding: VB by lazy { inflateWithGeneric() }

    fun showContent() = showContent(mBinding.root)
}

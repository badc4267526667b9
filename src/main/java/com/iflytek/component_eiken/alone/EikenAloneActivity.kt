/*
 * Puts EikenMainFragment into the eikenContainer view, then hands the inflated binding's root to
 * the base class's showContent. The overrides return true for showTopBar and false for
 * keepScreenOn.
 */
package com.iflytek.component_eiken.alone

import android.os.Bundle

import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityAloneBinding
import com.iflytek.component_eiken.normal.home.EikenMainFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.inTransaction

class EikenAloneActivity: BaseActivity() {
    private lateinit var mBinding: EikenActivityAloneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = EikenActivityAloneBinding.inflate(layoutInflater)
        supportFragmentManager.inTransaction {
            replace(R.id.eikenContainer, EikenMainFragment())
        }
        showContent(mBinding.root)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}

/*
 * Activity hosting the homework home screen: it inflates a shared container layout, swaps a new
 * HomeworkMainFragment into it, and shows it with no top bar.
 */
package com.iflytek.component_homework.normal.jdiot

import androidx.fragment.app.FragmentManager
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.home.HomeworkMainFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

class HomeworkMainWrapper : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // replace swaps out whatever fragment busCommonContainer already holds instead of stacking
        // another one.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, HomeworkMainFragment())
        }
        showContent(mBinding.root)
    }

    override fun showTopBar() = false

    override fun keepScreenOn() = false
}

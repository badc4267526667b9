/*
 * Shows HomeworkMainFragment on its own inside hwContainer, with the top bar shown and the screen
 * not kept on. The fragment is put in place first, and then the inflated binding root is handed to
 * showContent.
 */
package com.iflytek.component_homework.alone

import android.os.Bundle
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwActivityAloneBinding
import com.iflytek.component_homework.normal.home.HomeworkMainFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.inTransaction

class HwAloneActivity: BaseActivity() {
    private lateinit var mBinding: HwActivityAloneBinding

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HwActivityAloneBinding.inflate(layoutInflater)
        // Uses replace rather than add, so any fragment already in hwContainer is swapped out
        // instead of stacked.
        supportFragmentManager.inTransaction {
            replace(R.id.hwContainer, HomeworkMainFragment())
        }

        showContent(mBinding.root)
    }
}

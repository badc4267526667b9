/*
 * Hosts CEFRJMainFragment as a standalone screen with the top bar shown and without keeping the
 * screen awake.
 */
package com.iflytek.component_cefrj.alone

import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.databinding.CjActivityAloneBinding
import com.iflytek.component_cefrj.normal.CEFRJMainFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.inTransaction

class CEFRJAloneActivity : BaseActivity() {
    private lateinit var mBinding: CjActivityAloneBinding
    override fun showTopBar(): Boolean = true
    override fun keepScreenOn(): Boolean = false
    override fun initView() {
        mBinding = CjActivityAloneBinding.inflate(layoutInflater)
        // Uses replace rather than add, so any fragment already in cjContainer is swapped out.
        supportFragmentManager.inTransaction {
            replace(R.id.cjContainer, CEFRJMainFragment())
        }
        // Hands the inflated root to the base activity as its content.
        showContent(mBinding.root)
    }
}

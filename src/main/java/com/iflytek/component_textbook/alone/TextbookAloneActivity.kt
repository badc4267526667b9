/*
 * Shows the textbook home screen as its own activity by placing a new TextbookHomeFragment in the
 * layout's tbContainer and then passing the inflated layout to the base activity as content.
 */
package com.iflytek.component_textbook.alone

import android.os.Bundle
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbActivityAloneBinding
import com.iflytek.component_textbook.normal.home.TextbookHomeFragment
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.inTransaction

/**
 * 课本中心独立
 */
class TextbookAloneActivity : BaseActivity() {

    private lateinit var mBinding: TbActivityAloneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TbActivityAloneBinding.inflate(layoutInflater)

        supportFragmentManager.inTransaction {
            replace(R.id.tbContainer, TextbookHomeFragment())
        }

        val root = mBinding.root
        showContent(root)
    }

    /**
     * These overrides set BaseActivity options: a top bar is shown and the screen is not kept on.
     */
    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}

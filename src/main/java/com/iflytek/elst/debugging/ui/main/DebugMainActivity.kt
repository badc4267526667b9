/*
 * Hosts the debug screen opened from the floating entry. Five titled fragments sit in a ViewPager2
 * whose tab bar is linked by TabLayoutMediator, and the floating entry is hidden each time this
 * screen resumes. Titles and fragments are built as two separate lists whose indices must line up,
 * because each tab's text is looked up by its page position.
 */
package com.iflytek.elst.debugging.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.iflytek.elst.debugging.R
import com.iflytek.elst.debugging.databinding.ActivityDebugMainBinding
import com.iflytek.elst.debugging.ui.floatingview.FloatingViewManager
import com.iflytek.elst.debugging.ui.main.capture.CaptureFragment
import com.iflytek.elst.debugging.ui.main.config.ConfigFragment
import com.iflytek.elst.debugging.ui.main.env.EnvFragment
import com.iflytek.elst.debugging.ui.main.log.LogFragment
import com.iflytek.elst.debugging.ui.main.storage.StorageSpFragment

/**
 * 文件：DebugMainActivity.kt
 */
class DebugMainActivity : AppCompatActivity() {

    companion object {
        fun startActivity(activity: Activity) =
            activity.startActivity(Intent(activity, DebugMainActivity::class.java))
    }

    private val mBinding by lazy {
        ActivityDebugMainBinding.inflate(layoutInflater)
    }
    private val mTitle = ArrayList<String>()
    private val mFragment = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setContent()
    }

    override fun onResume() {
        super.onResume()
        // Hides the overlay while this screen is shown; it reappears only when the process
        // lifecycle next reports ON_START.
        FloatingViewManager.hide()
    }

    private fun setContent() {
        // Each title's index must match its fragment's index below, since the mediator labels tab
        // i with title i.
        mTitle.apply {
            add(getString(R.string.str_config))
            add(getString(R.string.str_storage_sp))
            add(getString(R.string.str_capture))
            add(getString(R.string.str_env))
            add(getString(R.string.str_log))
        }
        mFragment.apply {
            add(ConfigFragment())
            add(StorageSpFragment())
            add(CaptureFragment())
            add(EnvFragment())
            add(LogFragment())
        }

        setTabList(mTitle, mFragment)
    }

    private fun setTabList(
        tabTitleList: List<String>,
        fragments: List<Fragment>,
        initPos: Int = 0,
    ) {
        // Empty or mismatched lists leave the pager without an adapter, so no pages or tabs
        // appear.
        if (tabTitleList.isEmpty() || fragments.isEmpty()) {
            return
        }

        if (tabTitleList.size != fragments.size) {
            return
        }

        mBinding.viewpager2.adapter = TabFragmentPagerAdapter(fragments, this)
        // With five pages the limit is five, so every page is kept alive rather than recycled when
        // off screen.
        mBinding.viewpager2.offscreenPageLimit = fragments.size.coerceAtLeast(1)

        TabLayoutMediator(mBinding.tabLt, mBinding.viewpager2) { tab, i ->
            tab.text = tabTitleList[i]
        }.attach()

        // The default 0 is already the first page, so only a later in-range position is applied,
        // without animation.
        if (initPos > 0 && initPos < fragments.size) {
            mBinding.viewpager2.setCurrentItem(initPos, false)
        }
    }


}

/*
 * Feeds a ViewPager2 from a fixed list of already built fragments, returning the instance at each
 * position instead of constructing a new one.
 */
package com.iflytek.elst.debugging.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 用于详情页面下Fragment与Tab的组合
 * 文件：TabFragmentPagerAdapter.kt
 */
class TabFragmentPagerAdapter(
    private val mFragments: List<Fragment>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

}

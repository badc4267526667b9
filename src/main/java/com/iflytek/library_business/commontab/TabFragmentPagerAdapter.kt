/*
 * Serves a supplied list of fragment instances to a ViewPager2, one page per list entry.
 */
package com.iflytek.library_business.commontab

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.iflytek.library_base.fragment.BaseFragment

/**
 * Describe:Tab页面的Fragment Adapter
 */
class TabFragmentPagerAdapter(
    fragmentActivity: FragmentActivity,
    fragments: List<BaseFragment> = listOf(),
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Copied into a mutable list, so setFragments can replace the pages without touching the
     * caller's list.
     */
    private val mFragments = fragments.toMutableList()

    fun setFragments(list: List<BaseFragment>) {
        mFragments.clear()
        mFragments.addAll(list)
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): BaseFragment {
        // Returns the stored instance rather than building a new one, so each position maps to the
        // fragment given for it.
        return mFragments[position]
    }
}

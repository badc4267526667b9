/*
 * Feeds a ViewPager2 from a fixed list of prebuilt fragments: the page count is the list size, and
 * each position returns the instance already in the list instead of creating a new one.
 */
package com.iflytek.component_skillup.skillup.dictionary

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.iflytek.library_base.fragment.BaseFragment

class TabFragmentPagerAdapter(private val mFragments: List<BaseFragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): BaseFragment {
        return mFragments[position]
    }

}

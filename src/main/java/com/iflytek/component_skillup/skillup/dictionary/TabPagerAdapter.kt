/*
 * Backs a classic ViewPager with two parallel lists: fragmentList gives the page count and the
 * pages, and titleList gives each tab title by the same index, so it must be at least as long as
 * fragmentList.
 */
package com.iflytek.component_skillup.skillup.dictionary

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.iflytek.library_base.fragment.BaseFragment

class TabPagerAdapter(private val titleList: List<String>, private val fragmentList: List<BaseFragment>, fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): BaseFragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): String {
        return titleList[position]
    }

}

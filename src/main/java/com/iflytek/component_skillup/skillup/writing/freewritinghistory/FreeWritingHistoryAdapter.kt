/*
 * Gives a ViewPager a fixed list of fragments, with page titles taken from the title list at the
 * same index. The page count is the number of fragments, so titleList must be at least that long
 * or getPageTitle throws.
 */
package com.iflytek.component_skillup.skillup.writing.freewritinghistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FreeWritingHistoryAdapter(
    fm: FragmentManager, titleList: List<String>,
    fragmentList: List<Fragment>
) : FragmentPagerAdapter(fm) {
    private val mTitleList: List<String>
    private val mFragmentList: List<Fragment>
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTitleList.get(position)
    }

    init {
        mTitleList = titleList
        mFragmentList = fragmentList
    }
}

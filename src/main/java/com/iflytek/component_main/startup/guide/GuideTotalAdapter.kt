/*
 * Gives ViewPager2 the activity's prebuilt fragment list, counting pages by list size and
 * returning the stored instance for each position.
 */
package com.iflytek.component_main.startup.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 保存引导页的页面顺序
 */
class GuideTotalAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
        FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}

/*
 * ViewPager2 adapter over a fixed list of prebuilt fragments: the count is the list size and each
 * page returns the stored instance.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.iflytek.library_base.fragment.BaseFragment

class QuestionFragmentAdapter<T: BaseFragment>  (
    fragment: Fragment, private val dataList:List<T> ) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
    return dataList.size
}

    override fun createFragment(position: Int): T {
    return dataList[position]
}
}

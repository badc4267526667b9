/*
 * Serves a prebuilt list of DictationQuestionFragment instances to ViewPager2, returning the list
 * entry for a position rather than creating a new fragment.
 */
package com.iflytek.library_business.card.dictation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DictationFragmentAdapter(
    fragment: Fragment,
    private val dataList: List<DictationQuestionFragment>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun createFragment(position: Int): DictationQuestionFragment {
        return dataList[position]
    }
}

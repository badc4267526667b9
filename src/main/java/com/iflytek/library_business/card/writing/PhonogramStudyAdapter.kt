/*
 * Feeds a fixed list of fragments to ViewPagerWithPoint by index; the page count is the list size,
 * and page selection is ignored.
 */
package com.iflytek.library_business.card.writing

import androidx.fragment.app.Fragment
import com.iflytek.library_business.widget.ViewPagerWithPoint

class PhonogramStudyAdapter(private val fragments: List<Fragment>) :
    ViewPagerWithPoint.IViewPagerAdapter {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemView(position: Int): Fragment {
        return fragments[position]
    }

    override fun onPageSelected(position: Int) {
        // do nothing
    }
}

/*
 * ViewPager2 adapter over a mutable fragment list whose item IDs are the fragments' hash codes.
 * Adding or removing pages therefore lets the adapter tell which fragments left, instead of
 * matching them by position.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.iflytek.library_base.fragment.BaseFragment

class ViewPagerAdapter<T : BaseFragment> (
    fm: FragmentManager, lifecycle: Lifecycle,
    private  val fragments:MutableList<T>
) : FragmentStateAdapter(fm, lifecycle){
    /**
     * Kept index-aligned with fragments; containsItem must agree with getItemId for removed pages
     * to be dropped.
     */
    private val fragmentHashCodes = mutableListOf<Long>()
    init {
        for (fragment in fragments){
            fragmentHashCodes.add(fragment.hashCode().toLong())
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }


    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun removeFragment(position: Int) {
        // Removing position 1 of three drops index 1 from both lists, leaving the other two IDs
        // unchanged.
        fragments.removeAt(position)
        // 注意同时移除HashCode
        fragmentHashCodes.removeAt(position)
        notifyDataSetChanged()
    }

    fun addFragment(fragment: T) {
        fragments.add(fragment)
        fragmentHashCodes.add(fragment.hashCode().toLong())
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position.
     */
    fun getFragment(position: Int) = fragments.getOrNull(position)

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentHashCodes.contains(itemId)
    }


}

package com.iflytek.component_main.startup.guide.introduction

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GuideVpAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns a new instance of the list's fragment class, with its arguments, by position; positions run 0 until fragments.size.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position].let { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
    }
}

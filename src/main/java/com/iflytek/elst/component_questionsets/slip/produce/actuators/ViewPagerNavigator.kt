/*
 * Moves a ViewPager2 to the requested page, animating the scroll only when smooth is true.
 */
package com.iflytek.elst.component_questionsets.slip.produce.actuators

import androidx.viewpager2.widget.ViewPager2

class ViewPagerNavigator(private val vp: ViewPager2) : INavigator {
    override fun moveTo(pos: Int, smooth: Boolean) {
        vp.setCurrentItem(pos, smooth)
    }
}

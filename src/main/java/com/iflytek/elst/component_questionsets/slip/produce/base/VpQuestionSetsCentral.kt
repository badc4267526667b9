/*
 * Fills a ViewPager2 taken from the view with one page per widget from boxer's composer, and gives
 * the same pager to a navigate actuator. setSubView must run before either is used, because only
 * it sets them.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.elst.component_questionsets.R
import com.iflytek.elst.component_questionsets.slip.produce.actuators.NavigateActuator
import com.iflytek.elst.component_questionsets.slip.produce.actuators.ViewPagerNavigator

abstract class VpQuestionSetsCentral<VB : ViewBinding> : QuestionSetsCentral<VB>() {

    protected var viewPager2: ViewPager2? = null

    override fun setSubView(view: View) {
        viewPager2 = view.findViewById(R.id.qs_common_vp)
        // Throws IllegalArgumentException if the view has no qs_common_vp, before the adapter or
        // the navigator is set.
        require(viewPager2 != null)

        viewPager2!!.adapter = object : FragmentStateAdapter(this@VpQuestionSetsCentral) {
            override fun getItemCount(): Int {
                // This is read on every call, so the page count follows the composer; a count of 0
                // means no pages.
                return boxer.composer.fragmentSize
            }

            override fun createFragment(position: Int): Fragment {
                // A null widget is replaced by a new empty Fragment, so the adapter never returns null.
                return boxer.composer.getFragmentByIndex(position) ?: Fragment()
            }
        }

        collusionPlugins.navigateActuator = NavigateActuator(ViewPagerNavigator(viewPager2!!))
    }
}

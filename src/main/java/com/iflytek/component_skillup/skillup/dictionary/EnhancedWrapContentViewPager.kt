/*
 * A ViewPager that, when its height is not fixed, sizes itself to the measured height of the child
 * at the current item index. A page-change listener requests layout on each selection so that the
 * height is recomputed for the new page. Only the two-argument constructor installs that listener.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class EnhancedWrapContentViewPager : ViewPager {

    /**
     * This constructor adds no page listener, so selecting a page does not itself trigger a
     * remeasure.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        addOnPageChangeListener(object: SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeightMeasureSpec = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // EXACTLY specs pass straight through; only unbounded or at-most heights are replaced by
        // the child's height.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // The child is looked up by view index equal to currentItem; if there is no such
            // child, the default measure stands.
            val currentView = getChildAt(currentItem)
                ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            currentView.measure(widthMeasureSpec, measureSpec)
            val currentViewHeight = currentView.measuredHeight

            // The child at currentItem+1 exists only when a page follows (a word with one part
            // of speech has a single page).
            val nextView = getChildAt(currentItem+1)
            nextView?.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

            // The height is that of the selected child alone, e.g. 200 gives EXACTLY 200.
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                currentViewHeight,
                MeasureSpec.EXACTLY
            )
        }

        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }
}

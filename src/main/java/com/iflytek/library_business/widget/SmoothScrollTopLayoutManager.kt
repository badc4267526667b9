/*
 * Replaces the layout manager's smooth scroll with a scroller that moves at a fixed speed per inch
 * and stops with the target item aligned to the list's top edge, not merely brought into view.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollTopLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * 重写smoothScrollToPosition方法
     * @param recyclerView 列表
     * @param position 滚动到指定位置，被置顶
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This gives milliseconds per pixel. At densityDpi 480 it is 100 / 480, about 0.21
                // ms per pixel, so a 1000 px scroll takes roughly 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun getVerticalSnapPreference(): Int {
                // Aligns the target's top with the top of the list, even when scrolling upward.
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object  {
        private const val MILLISECONDS_PER_INCH = 100f
    }
}

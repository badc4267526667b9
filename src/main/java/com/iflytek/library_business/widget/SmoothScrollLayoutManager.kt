/*
 * Overrides smoothScrollToPosition with a LinearSmoothScroller that moves at 200 ms per inch and
 * snaps the target item to the end edge.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 对话列表：smoothScrollToPosition 以较慢的速度把目标项滚到列表底部可见
 */
class SmoothScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Time per pixel is 200 divided by dpi: at 320 dpi each pixel takes 0.625 ms, so
                // 800 px take 500 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun getVerticalSnapPreference(): Int = SNAP_TO_END
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 200f
    }
}

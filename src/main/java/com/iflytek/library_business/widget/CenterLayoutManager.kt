/*
 * Replaces the default smooth scroll with one that centres the target item: smoothScrollToPosition
 * starts a fresh CenterSmoothScroller aimed at the position.
 */
package com.iflytek.library_business.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * smoothScrollToPosition 时把目标项滚动到列表中间
 */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * For a box 0..1000 and an item at 1200..1400, calculateDtToFit returns 500 − 1300 = −800,
     * which brings the item's centre to 500; snapPreference is ignored.
     */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * The distance that puts the item's centre on the box's centre.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}

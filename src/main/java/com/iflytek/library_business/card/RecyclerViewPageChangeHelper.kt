/*
 * Scroll listener that, once scrolling stops, reports the snapped item's position to the callback,
 * but only when it differs from the last one reported.
 */
package com.iflytek.library_business.card

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class RecyclerViewPageChangeHelper(
    private val snapHelper: SnapHelper,
    private val listener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starting at -1 lets the first stop at position 0 still fire.
     */
    private var mLastPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        var positionIndex = 0
        // A missing snap view or layout manager yields null, falling back to position 0.
        snapHelper.findSnapView(layoutManager)
            ?.let { layoutManager?.getPosition(it) }.apply {
                positionIndex = this ?: 0
            }
        val state = RecyclerView.SCROLL_STATE_IDLE
        if (newState == state && mLastPosition != positionIndex) {
            mLastPosition = positionIndex
            listener.invoke(mLastPosition)
        }
    }
}

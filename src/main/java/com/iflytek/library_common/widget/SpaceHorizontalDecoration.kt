package com.iflytek.library_common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal gap of itemSpace pixels between the items of a horizontal list. The left of the
 * first item and the right of the last get itemSpace when includeEdge is set, else edgeSpace.
 */
class SpaceHorizontalDecoration @JvmOverloads constructor(
    private val itemSpace: Int,
    private val includeEdge: Boolean = false,
    private val edgeSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val edge = if (includeEdge) itemSpace else edgeSpace
        outRect.left = if (position == 0) edge else itemSpace
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = edge
        }
    }
}

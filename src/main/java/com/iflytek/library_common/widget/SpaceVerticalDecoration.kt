package com.iflytek.library_common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gap of diskSpace pixels between the items of a vertical list; includeFirst also puts
 * it above the first item.
 */
class SpaceVerticalDecoration @JvmOverloads constructor(
    private val diskSpace: Int,
    private val includeFirst: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0 || includeFirst) {
            outRect.top = diskSpace
        }
    }
}

/*
 * Places every adapter item in one layout pass, filling rows left to right, and scrolls them as a
 * block. onLayoutChildren lays out all children at the current verticalOffset, records totalHeight
 * and clamps the offset; scrollVerticallyBy only shifts the attached children, and
 * canScrollVertically allows scrolling only when the content is taller than the space inside the
 * padding.
 */
package com.iflytek.library_business.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * 流式布局：子项从左到右依次排列，一行放不下时换到下一行。
 * 高度随内容自适应（wrap_content），内容超出可见高度时可上下滚动。
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    /** 当前纵向滚动距离 */
    private var verticalOffset = 0

    /** 所有子项排好后的总高度（不含 padding） */
    private var totalHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    /**
     * Auto-measure lets RecyclerView run this layout while measuring, so a wrap_content height
     * follows the laid-out children.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            verticalOffset = 0
            totalHeight = 0
            return
        }
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
            // Wraps to a new line when this child does not fit, unless it is the first on its line.
            if (x + w > right && x > left) {
                x = left
                y += lineHeight
                lineHeight = 0
            }
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + w, y + h - verticalOffset)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
        // Rows 40 and 50 tall under paddingTop 10 leave y at 50, so totalHeight = 50 + 50 − 10 =
        // 90.
        totalHeight = y + lineHeight - paddingTop
        // Keeps the scroll inside the new content, e.g. after items were removed.
        val clampedOffset = verticalOffset.coerceIn(0, maxOf(0, totalHeight - verticalSpace()))
        // Children were placed at the old offset; shifting by the difference moves them to the
        // clamped one.
        offsetChildrenVertical(verticalOffset - clampedOffset)
        verticalOffset = clampedOffset
    }

    private fun verticalSpace() = height - paddingTop - paddingBottom

    override fun canScrollVertically(): Boolean = totalHeight > verticalSpace()

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val maxOffset = maxOf(0, totalHeight - verticalSpace())
        // Offset 80, max 100 and dy 50 consume only 20; the returned amount tells RecyclerView how
        // much of the scroll was used.
        val target = (verticalOffset + dy).coerceIn(0, maxOffset)
        val consumed = target - verticalOffset
        if (consumed != 0) {
            verticalOffset = target
            offsetChildrenVertical(-consumed)
        }
        return consumed
    }
}

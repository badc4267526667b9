/*
 * Works off positions in dataList: an item is a group start when it is first or its tag differs
 * from the previous item's. getItemOffsets reserves titleHeight above each group start, onDraw
 * paints that start's tag into the reserved band, and onDrawOver paints the first visible item's
 * tag in a band pinned at the top padding. When the next item starts a new group and the first
 * child's bottom has risen into the pinned band, the band follows that bottom upward.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 按 [TitleItem.tag] 分组的列表：每组第一项上方画出组标题，并在列表顶部悬停当前组的标题。
 * 列表数据需与适配器的顺序一致（位置一一对应）。
 */
class TitleItemDecoration(
    context: Context,
    private val dataList: List<TitleItem>
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    private val titleHeight = (28 * density).toInt()

    private val textPadding = 16 * density

    private val bgPaint = Paint().apply { color = Color.parseColor("#FFF2F4F7") }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF666666")
        textSize = 14 * density
    }

    private val textBounds = Rect()

    private fun isGroupFirst(position: Int): Boolean {
        // Positions outside dataList get no header.
        val item = dataList.getOrNull(position) ?: return false
        return position == 0 || dataList.getOrNull(position - 1)?.tag != item.tag
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Only the top offset is set, which pushes the item down to make room for its header.
        outRect.set(0, if (isGroupFirst(position)) titleHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (isGroupFirst(position)) {
                val bottom = child.top - params.topMargin
                drawTitle(c, left, bottom - titleHeight, right, bottom, dataList[position].tag)
            }
        }
    }

    /**
     * Keeps the current group's title pinned at the top; it is pushed up by the next group's title.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val firstChild = parent.getChildAt(0) ?: return
        // getChildAdapterPosition can be NO_POSITION (−1), which getOrNull turns into no pinned
        // header.
        val position = parent.getChildAdapterPosition(firstChild)
        val item = dataList.getOrNull(position) ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var top = parent.paddingTop
        // With titleHeight 56 (28 dp at density 2) and paddingTop 0, a first child whose bottom is
        // at 40 before a new group moves the band's top to −16.
        if (dataList.getOrNull(position + 1)?.tag != null &&
            dataList[position + 1].tag != item.tag &&
            firstChild.bottom < parent.paddingTop + titleHeight
        ) {
            top = firstChild.bottom - titleHeight
        }
        drawTitle(c, left, top, right, top + titleHeight, item.tag)
    }

    private fun drawTitle(c: Canvas, left: Int, top: Int, right: Int, bottom: Int, tag: String) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), bgPaint)
        textPaint.getTextBounds(tag, 0, tag.length, textBounds)
        // Centres by text bounds: a 56 px band and 20 px tall text put the baseline at top + 38.
        val baseline = top + (titleHeight + textBounds.height()) / 2f
        c.drawText(tag, left + textPadding, baseline, textPaint)
    }
}

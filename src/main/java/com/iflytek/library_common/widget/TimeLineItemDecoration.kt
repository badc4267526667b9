/*
 * getItemOffsets reserves leftSpace pixels left of every item, and onDraw paints in that gap,
 * beneath the items, in the common_theme colour: for each attached child, a vertical segment and a
 * dot on the gap's centre line. Segments of neighbouring children run top to bottom and meet into
 * one line; the first and last items cut it at their dots.
 */
package com.iflytek.library_common.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_common.R

/**
 * Draws a time line down the left side of a vertical list: a line joining the items and a dot
 * beside the top of each one. Items are shifted right to make room.
 */
class TimeLineItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * System density turns the dp sizes below into pixels; at density 2 the line is 4 px wide, the
     * dot radius 10 px, the dot 40 px below the item top and the gap 56 px.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val lineWidth = 2 * density
    private val dotRadius = 5 * density
    private val dotTop = 20 * density
    private val leftSpace = (28 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftSpace
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = parent.context.getColor(R.color.common_theme)
        val centerX = parent.paddingLeft + leftSpace / 2f
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val dotY = child.top + dotTop
            val lineTop = if (position == 0) dotY else child.top.toFloat()
            val lineBottom = if (position == last) dotY else child.bottom.toFloat()
            paint.strokeWidth = lineWidth
            c.drawLine(centerX, lineTop, centerX, lineBottom, paint)
            c.drawCircle(centerX, dotY, dotRadius, paint)
        }
    }
}

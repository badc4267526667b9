/*
 * Draws a dashed line in the gap above every list item except the first, and reserves that gap
 * through item offsets so the line never overlaps a row.
 */
package com.iflytek.component_skillup.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：每两个条目之间画一条虚线
 */
class DashedLineDecoration : RecyclerView.ItemDecoration() {

    /**
     * The stroke is 2 px, with 8 px dashes and 6 px spaces starting at phase 0; getItemOffsets and
     * onDraw both read strokeWidth, so changing it keeps gap and line in step.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#DDDDDD")
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, and neither does a view being removed, which reports NO_POSITION
        // (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = paint.strokeWidth.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Uses the same test as getItemOffsets, so a line is drawn only where a gap was
            // reserved.
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // Centres the stroke in the gap: with width 2 and child.top 100, y is 99 and the
            // stroke covers 98 to 100.
            val y = child.top - paint.strokeWidth / 2
            c.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }
}

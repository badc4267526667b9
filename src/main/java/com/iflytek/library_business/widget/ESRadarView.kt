/*
 * Draws a radar chart from the RadarData entries passed to setDataList, which replaces its own
 * copy of the list and requests a redraw. onDraw derives a radius that leaves room for labels,
 * strokes four concentric grid polygons and the axes, then fills and outlines the data polygon and
 * writes each title beyond its axis end. Axis i lies at angle i·2π/count clockwise from straight
 * up, so sin gives the x offset and cos the y offset, subtracted because screen y grows downward.
 * The Paints and the single Path are reused on every frame.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.iflytek.library_business.R
import com.iflytek.library_business.RadarData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 英検口语结果的雷达图：每项一条轴（第一项朝上，顺时针排列），轴上按 0~100 的占比画出数据多边形，
 * 轴端写出项目名称。
 */
class ESRadarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val dataList = mutableListOf<RadarData>()

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1 * density
        color = Color.parseColor("#FFD5DCE6")
    }

    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.base_theme_color)
        alpha = 0x66
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = ContextCompat.getColor(context, R.color.base_theme_color)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF333333")
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }

    private val path = Path()

    fun setDataList(list: List<RadarData>) {
        dataList.clear()
        dataList.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = dataList.size
        // Fewer than three entries cannot form a polygon, so nothing is drawn, not even the grid.
        if (count < 3) return
        val cx = width / 2f
        val cy = height / 2f
        // Reserves 2.5 text sizes for labels: a 300 × 300 view at density 2 (24 px text) gives 150
        // − 60 = 90 px.
        val radius = min(width, height) / 2f - textPaint.textSize * 2.5f
        if (radius <= 0) return
        val angle = (2 * Math.PI / count)

        // Grid: 4 rings and the axes.
        for (ring in 1..RINGS) {
            val r = radius * ring / RINGS
            path.reset()
            for (i in 0 until count) {
                val x = cx + (r * sin(angle * i)).toFloat()
                val y = cy - (r * cos(angle * i)).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, gridPaint)
        }
        for (i in 0 until count) {
            canvas.drawLine(cx, cy, cx + (radius * sin(angle * i)).toFloat(), cy - (radius * cos(angle * i)).toFloat(), gridPaint)
        }

        // Data polygon, each value clamped to 0..100.
        path.reset()
        dataList.forEachIndexed { i, data ->
            val r = radius * (data.percentage.coerceIn(0.0, 100.0) / 100.0)
            val x = cx + (r * sin(angle * i)).toFloat()
            val y = cy - (r * cos(angle * i)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, areaPaint)
        canvas.drawPath(path, linePaint)

        // Titles just outside each axis end.
        val textRadius = radius + textPaint.textSize * 1.2f
        dataList.forEachIndexed { i, data ->
            val x = cx + (textRadius * sin(angle * i)).toFloat()
            // Adding half the text size to the baseline keeps each label roughly centred on its
            // point instead of sitting above it.
            val y = cy - (textRadius * cos(angle * i)).toFloat() + textPaint.textSize / 2f
            canvas.drawText(data.title, x, y, textPaint)
        }
    }

    companion object {
        private const val RINGS = 4
    }
}

/*
 * Draws a filled rounded rectangle over its whole bounds, with a small label string centered
 * inside it. Both setBounds overloads copy the bounds into rectF, which draw reads, so the bounds
 * must be set before drawing.
 */
package com.iflytek.component_homework.normal.home.detail

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.iflytek.library_base.dp2px

/**
 * 展示绘制用的文本内容
 **/
class LabelDrawable : Drawable() {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    private val corner = 5f.dp2px()

    init {
        bgPaint.color = Color.parseColor("#196F85C9")
        textPaint.color = Color.parseColor("#FF8292BB")
        textPaint.textSize = 9f.dp2px()
    }

    override fun draw(canvas: Canvas) {
        val text = "text"
        // 绘制矩形背景
        canvas.drawRoundRect(rectF, corner, corner, bgPaint)
        // 绘制居中文本内容
        val textWidth = textPaint.measureText(text)
        // The height runs from the top to the bottom of the font metrics. Adding half of it to
        // centerY and then subtracting the bottom metric places the baseline so the glyph box sits
        // vertically centered.
        val textHeight = textPaint.fontMetrics.run {
            this.bottom - this.top
        }
        canvas.drawText(text, rectF.centerX() - textWidth / 2, rectF.centerY() + textHeight / 2 - textPaint.fontMetrics.bottom, textPaint)
    }

    /**
     * Alpha and the color filter are applied to the background paint, and the text paint keeps its
     * own color.
     */
    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        rectF.set(
            left.toFloat(), top.toFloat(),
            right.toFloat(), bottom.toFloat()
        )
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        rectF.set(bounds)
    }
}

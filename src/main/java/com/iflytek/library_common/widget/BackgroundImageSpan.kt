/*
 * Replaces a span's text with a fixed string drawn over a drawable background. getSize measures
 * that string with the span's paint and stores the width. draw then sizes the drawable to that
 * width and to the line's top-to-bottom height before drawing the string at the baseline, so
 * getSize must run before draw.
 */
package com.iflytek.library_common.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.blankj.utilcode.util.ScreenUtils

class BackgroundImageSpan constructor(private var mDrawable: Drawable, private val content: String) : ReplacementSpan() {

    private var mWidth = -1

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val measureText = paint.measureText(content, 0, content.length)

        if (fm != null) {
            // Filling fm with the paint's own metrics keeps the line height that of the
            // surrounding text.
            paint.getFontMetricsInt(fm)
        }

        mWidth = measureText.toInt()

        ScreenUtils.getAppScreenWidth()

        return mWidth
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        draw(canvas, mWidth, x, top, y, bottom, paint)
        canvas.drawText(content, 0, content.length, x, y.toFloat(), paint)
    }


    private fun draw(
            canvas: Canvas, width: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable: Drawable = mDrawable
        canvas.save()
        canvas.translate(x, top.toFloat())
        drawable.setBounds(0, 0, width, bottom - top)
        drawable.draw(canvas)
        canvas.restore()
    }

    companion object {

        private const val FIXED_PADDING = 10
    }
}

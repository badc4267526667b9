/*
 * Draws a rounded-corner chip in three steps: a light fill, a 2-pixel border, then the given text
 * centered in the bounds, which is skipped when the text is null or empty. Each step resets and
 * replaces mPaint before configuring it. Alpha and color filter are therefore kept in fields and
 * reapplied through applyPaintState on every step.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.iflytek.library_base.dp2px

class CustomRoundDrawable(private val context: Context, private val content: String?) : Drawable() {

    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFEBEFF4")
        style = Paint.Style.FILL_AND_STROKE
    }

    private var mAlpha = 255
    private var mColorFilter: ColorFilter? = null

    override fun draw(canvas: Canvas) {
        drawRoundRectFill(canvas)
        drawRoundRectStroke(canvas)
        if (!TextUtils.isEmpty(content)) {
            drawContent(canvas)
        }
    }

    /**
     * Reads textSize from whichever paint the last draw step left in mPaint, so the result depends
     * on whether content was drawn.
     */
    override fun getIntrinsicHeight() = (mPaint.textSize + dp2px(2f)).toInt()

    override fun getIntrinsicWidth() = dp2px(48f).toInt()

    private fun drawContent(canvas: Canvas) {
        mPaint.reset()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        with(
            mPaint.apply {
                color = Color.parseColor("#FF838996")
                strokeWidth = 2f
                textSize = dp2px(16f)
                textAlign = Paint.Align.CENTER
            }) {
            val rect = Rect()
            getTextBounds(content!!, 0, content.length, rect)
            // Text bounds are relative to the baseline, so top is negative. With top -12 and
            // bottom 0, dy is -6 and the baseline lands 6 pixels below the center, which centers
            // the glyphs vertically.
            val dy = (rect.top + rect.bottom) / 2
            applyPaintState()
            canvas.drawText(content, bounds.exactCenterX(), bounds.exactCenterY() - dy, mPaint)
        }
    }

    private fun drawRoundRectFill(canvas: Canvas) {
        mPaint.reset()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        with(mPaint) {
            color = Color.parseColor("#FFEBEFF4")
            style = Paint.Style.FILL
            drawRoundRect(canvas)
        }
    }

    private fun drawRoundRectStroke(canvas: Canvas) {
        mPaint.reset()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        with(mPaint) {
            color = Color.parseColor("#FFCFD5DE")
            style = Paint.Style.STROKE
            strokeWidth = 2f
            drawRoundRect(canvas)
        }
    }

    /**
     * Needed after every paint replacement; without it, values from setAlpha and setColorFilter
     * would be lost on the next draw step.
     */
    private fun applyPaintState() {
        mPaint.alpha = mAlpha
        mPaint.colorFilter = mColorFilter
    }

    private fun drawRoundRect(canvas: Canvas) {
        applyPaintState()
        with(bounds) {
            canvas.drawRoundRect(
                left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(),
                8f, 8f, mPaint
            )
        }
    }

    /**
     * Stored as well as set on the current paint, because that paint is discarded at the start of
     * the next draw step.
     */
    override fun setAlpha(alpha: Int) {
        mAlpha = alpha
        mPaint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mColorFilter = colorFilter
        mPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}

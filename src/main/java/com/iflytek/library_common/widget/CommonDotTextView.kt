/*
 * Draws one line of text centred horizontally, with an optional coloured dot just to its right.
 * Content, text colour, dot colour and text size come from XML attributes and are copied into the
 * two paints once by initPaint. onDraw measures the text bounds on every draw to place both
 * shapes, and setContent and showDot change state and request a redraw.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.iflytek.library_base.dp2px
import com.iflytek.library_common.R
import com.iflytek.library_common.utils.getColorCompat

class CommonDotTextView : View {

    private val mTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dot radius and gap in pixels, converted from 4 dp each.
     */
    private val DOT_RADIUS: Float = 4F.dp2px()
    private val DOT_PADDING: Float = 4F.dp2px()
    /**
     * Font metrics of the text paint, captured by initPaint and used for the vertical baseline.
     */
    private var metrics = Paint.FontMetrics()
    private val rect: Rect = Rect()
    private var mContent: String = ""
    @ColorInt private var mTextColor: Int = getColorCompat(R.color.common_title)
    @ColorInt private var mDotColor: Int = Color.RED
    private var mTextSize: Float = 15F.dp2px()
    private var mIsShowDot: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.CommonDotTextView).apply {
            mContent = getString(R.styleable.CommonDotTextView_commonRTContent) ?: ""
            mTextColor = getColor(R.styleable.CommonDotTextView_commonRTContentColor, getColorCompat(R.color.common_title))
            mDotColor = getColor(R.styleable.CommonDotTextView_commonRTDotColor, Color.RED)
            mTextSize = getDimension(R.styleable.CommonDotTextView_commonRTContentSize, 15F.dp2px())

            recycle()

            // Runs after the attributes are read so the paints get the XML values rather than the
            // field defaults.
            initPaint()
        }
    }

    private fun initPaint() {
        mDotPaint.color = mDotColor
        mTextPaint.color = mTextColor
        mTextPaint.textSize = mTextSize

        mTextPaint.getFontMetrics(metrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (TextUtils.isEmpty(mContent)) return
        // ascent is negative, so subtracting it adds the font's height above the baseline before
        // halving.
        val baseline = (this.baseline - metrics.ascent) / 2F
        mTextPaint.getTextBounds(mContent, 0, mContent.length, rect)
        // Left edge that centres the measured text: in a 300 px wide view, text 100 px wide starts
        // at x = 100.
        val centerX: Float = width / 2F - rect.width() / 2F
        canvas.drawText(mContent, centerX, height / 2 + baseline, mTextPaint)

        if (mIsShowDot) {
            // The centre sits one radius plus the gap past the text's right edge, so the dot's
            // left edge is DOT_PADDING from the text.
            canvas.drawCircle(centerX + rect.width() + DOT_RADIUS + DOT_PADDING, rect.height().toFloat(), DOT_RADIUS, mDotPaint)
        }
    }

    fun setContent(content: String) {
        mContent = content
        invalidate()
    }

    fun showDot(show: Boolean) {
        this.mIsShowDot = show
        invalidate()
    }
}

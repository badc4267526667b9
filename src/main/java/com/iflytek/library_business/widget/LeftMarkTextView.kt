/*
 * Paints a rounded theme-colour bar at the far left, then the text, after widening the left
 * padding by the bar's 4 dp width plus an 8 dp gap so the text starts clear of it.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.iflytek.library_business.R

/**
 * 左侧带竖条标记的标题文字
 */
class LeftMarkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val markWidth = 4 * density

    private val markGap = 8 * density

    private val markRect = RectF()

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.base_theme_color)
    }

    init {
        // Leaves room for the mark before the text.
        setPadding(paddingLeft + (markWidth + markGap).toInt(), paddingTop, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        // The mark spans the first line's text height, centred on it.
        val fm = paint.fontMetrics
        val lineTop = if (layout != null) layout.getLineTop(0) + totalPaddingTop else totalPaddingTop
        val lineHeight = if (layout != null) layout.getLineBottom(0) - layout.getLineTop(0) else (fm.descent - fm.ascent).toInt()
        // The bar is 80% of the font height: ascent −30 and descent 8 give 30.4 px, which on a 45
        // px first line starts 7.3 px below the line top.
        val markHeight = (fm.descent - fm.ascent) * 0.8f
        val top = lineTop + (lineHeight - markHeight) / 2f
        markRect.set(0f, top, markWidth, top + markHeight)
        canvas.drawRoundRect(markRect, markWidth / 2, markWidth / 2, markPaint)
        super.onDraw(canvas)
    }
}

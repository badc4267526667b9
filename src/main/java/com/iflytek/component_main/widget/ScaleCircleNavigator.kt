/*
 * Draws a centered row of page dots whose radius and color are interpolated from how near the
 * pager position is to each dot. Pager callbacks store a fractional position and redraw, and a tap
 * near a dot reports its index to the optional listener. Setters that change size, spacing or
 * count remeasure, while the color and minimum-radius setters only redraw.
 */
package com.iflytek.component_main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import kotlin.math.abs

/**
 * 圆点指示器：当前页的圆点放大到 maxRadius 并使用选中色，其余为 minRadius 与普通色，滑动时两者之间渐变
 */
class ScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {

    /**
     * Sets both slot width and view height, so the view must be remeasured.
     */
    var maxRadius = 0
        set(value) { field = value; requestLayout() }
    var minRadius = 0
        set(value) { field = value; invalidate() }
    var circleSpacing = 0
        set(value) { field = value; requestLayout() }
    var circleCount = 0
        set(value) { field = value; requestLayout() }
    var normalCircleColor = Color.LTGRAY
        set(value) { field = value; invalidate() }
    var selectedCircleColor = Color.GRAY
        set(value) { field = value; invalidate() }
    var circleClickListener: ((Int) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 当前所在位置，含滑动偏移（如 1.5 表示在第 2、3 页之间）
     */
    private var currentPosition = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 3 dots, maxRadius 10, spacing 8 and no padding, the size is 3*20 + 2*8 = 76 wide
        // and 20 tall. With no dots the spacing term is clamped at 0.
        val width = paddingLeft + paddingRight + circleCount * maxRadius * 2 + (circleCount - 1).coerceAtLeast(0) * circleSpacing
        val height = paddingTop + paddingBottom + maxRadius * 2
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun centerX(index: Int): Float {
        val contentWidth = circleCount * maxRadius * 2 + (circleCount - 1).coerceAtLeast(0) * circleSpacing
        // Centers the row. A view width of 100 with content of 76 puts the first center at 12 + 10
        // = 22 and the next at 50.
        val start = (width - contentWidth) / 2f
        return start + maxRadius + index * (maxRadius * 2 + circleSpacing)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        for (i in 0 until circleCount) {
            // 1 on the current page, 0 one page or more away
            val fraction = (1f - abs(currentPosition - i)).coerceIn(0f, 1f)
            // At position 1.5, dots 1 and 2 both get fraction 0.5, halfway between the two radii.
            val radius = minRadius + (maxRadius - minRadius) * fraction
            paint.color = blendColor(normalCircleColor, selectedCircleColor, fraction)
            canvas.drawCircle(centerX(i), cy, radius, paint)
        }
    }

    private fun blendColor(from: Int, to: Int, fraction: Float): Int {
        // Each channel, alpha included, mixes linearly and is truncated toward zero.
        fun mix(a: Int, b: Int) = (a + (b - a) * fraction).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)), mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)), mix(Color.blue(from), Color.blue(to))
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = circleClickListener ?: return super.onTouchEvent(event)
        when (event.action) {
            // Taking DOWN is what lets this view receive the matching UP.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                val index = (0 until circleCount).minByOrNull { abs(centerX(it) - event.x) }
                // A tap counts only within maxRadius plus half a spacing of the nearest center.
                // With no dots, index is null.
                if (index != null && abs(centerX(index) - event.x) <= maxRadius + circleSpacing / 2f) {
                    listener(index)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = position + positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position.toFloat()
        invalidate()
    }

    /**
     * Scroll state does not affect drawing.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }
}

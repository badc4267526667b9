/*
 * Draws a rectangle outline. beginFocus shows it at 1.3x scale, shrinks it to normal size over 600
 * ms and then hides it, and isFocusing reports true for that span.
 */
package com.iflytek.elst.cameratoolbox.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 对焦框：beginFocus 时显示并缩放一次，动画结束后隐藏
 */
class FocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    private var focusing = false

    fun isFocusing(): Boolean = focusing

    fun beginFocus() {
        focusing = true
        // Cancelling a running animation skips its end action, so a restarted focus is not hidden
        // early by the previous one.
        animate().cancel()
        visibility = VISIBLE
        scaleX = 1.3f
        scaleY = 1.3f
        animate().scaleX(1f).scaleY(1f).setDuration(FOCUS_DURATION).withEndAction {
            focusing = false
            visibility = INVISIBLE
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        // Insets the rectangle by half the stroke so its edges aren't clipped at the view bounds.
        canvas.drawRect(half, half, width - half, height - half, paint)
    }

    companion object {
        /**
         * The value is in milliseconds.
         */
        private const val FOCUS_DURATION = 600L
    }
}

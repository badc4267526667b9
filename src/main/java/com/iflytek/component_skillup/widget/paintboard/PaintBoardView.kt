/*
 * Records finger strokes as one Path and redraws it after each change, and tells a listener when a
 * stroke starts, when it ends and when the board is cleared. Strokes pile up as separate contours
 * until clear resets the path.
 */
package com.iflytek.component_skillup.widget.paintboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 手写画板：手指书写的笔迹绘制在透明背景上，clear 清空画板
 */
class PaintBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onStartSigning and onSigned fire once per stroke, not once per signature.
     */
    interface OnSignedListener {
        fun onStartSigning()
        fun onSigned()
        fun onClear()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
        // The stroke is 6 dp, scaled by screen density.
        strokeWidth = 6 * resources.displayMetrics.density
    }

    private val path = Path()
    private var listener: OnSignedListener? = null

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnSignedListener(listener: OnSignedListener) {
        this.listener = listener
    }

    /**
     * Fires onClear even when nothing was drawn.
     */
    fun clear() {
        path.reset()
        invalidate()
        listener?.onClear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any other action, such as ACTION_CANCEL or a second pointer, is not consumed and skips
        // the redraw; a cancelled stroke keeps its points but gets no onSigned.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture mid-stroke.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartSigning()
                // moveTo starts a new contour, so a fresh stroke is not joined to the previous
                // one.
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                listener?.onSigned()
            }
            else -> return false
        }
        invalidate()
        // Returning true on ACTION_DOWN is what brings the following move and up events here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}

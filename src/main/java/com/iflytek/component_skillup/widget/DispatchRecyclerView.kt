/*
 * RecyclerView that decides, during each gesture, whether its parent may intercept touches, so it
 * can sit inside another scrolling container. On down it blocks the parent. On each move it keeps
 * blocking only while it can still scroll along the gesture's dominant axis. Up or cancel releases
 * the parent, and every event still goes through normal RecyclerView dispatch.
 */
package com.iflytek.component_skillup.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DispatchRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Down position; each move is measured from here, not from the previous move.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x
                val endY = ev.y
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                if (disX > disY) {
                    // A positive delta asks about scrolling toward the end. For example, down at x
                    // 100 and a move to x 40 with a y change of 10 calls
                    // canScrollHorizontally(60); at the list's end this returns false and lets the
                    // parent take the drag.
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally((startX - endX).toInt()))
                } else {
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically((startY - endY).toInt()))
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(
                false
            )
        }

        return super.dispatchTouchEvent(ev)
    }
}

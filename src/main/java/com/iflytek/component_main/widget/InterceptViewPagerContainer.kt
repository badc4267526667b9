/*
 * Wraps horizontally scrolling children and stops ancestors from intercepting a mostly horizontal
 * drag while a child can still scroll that way. It records the down point and measures each move
 * against it. On up or cancel it lets the parent intercept again, and every event still reaches
 * the children through super.
 */
package com.iflytek.component_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class InterceptViewPagerContainer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private var lastTouchX = 0F
    private var lastTouchY = 0F

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                //滑动处理
                var canScroll = false
                // Deltas are measured from the ACTION_DOWN point, not from the previous move,
                // because the last-touch fields are only set on down.
                val deltaX = ev.x - lastTouchX
                val deltaY = ev.y - lastTouchY
                for (index in 0 until childCount) {
                    val viewPager = getChildAt(index)
                    // A rightward drag (deltaX > 0) needs room toward the start, which is
                    // canScrollHorizontally(-1); a leftward drag needs direction 1. One child that
                    // can scroll is enough.
                    if (viewPager.canScrollHorizontally(-1) && deltaX > 0) {
                        canScroll = true
                    }
                    if (viewPager.canScrollHorizontally(1) && deltaX < 0) {
                        canScroll = true
                    }
                }
                // The drag counts as horizontal when |dy|/|dx| is below 0.6. For example, dx = 50
                // and dy = 20 gives 0.4, so the container claims the gesture. With dx = 0 the
                // float division gives Infinity or NaN, both fail the test, and the parent keeps
                // control. A claim lasts until up or cancel.
                if (abs(deltaY) / abs(deltaX) < 0.6f && canScroll) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Releasing the claim when the gesture ends lets the parent intercept the next
                // gesture normally.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

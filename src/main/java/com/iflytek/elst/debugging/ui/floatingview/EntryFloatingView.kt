/*
 * Inflates the entry layout into a frame so it can float as an overlay; touches are passed
 * unchanged to the frame's default handling.
 */
package com.iflytek.elst.debugging.ui.floatingview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.iflytek.elst.debugging.R

class EntryFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated layout as a child of this frame.
        LayoutInflater.from(context).inflate(R.layout.float_layout_entry, this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

}

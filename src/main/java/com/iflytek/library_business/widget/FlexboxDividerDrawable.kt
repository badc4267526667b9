package com.iflytek.library_business.widget

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build

class FlexboxDividerDrawable : GradientDrawable() {

    fun setDividerSize(width: Int, height: Int) {
        // The intrinsic size set here is what the flexbox uses as divider width and height.
        setSize(width, height)
    }

    fun setSolidColor(color: Int) {
        // The shape is filled with color first, since a GradientDrawable without a fill draws
        // nothing. API 29+ uses BlendModeColorFilter, older levels the deprecated PorterDuff
        // overload; SRC_ATOP tints the shape with color either way.
        setColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}

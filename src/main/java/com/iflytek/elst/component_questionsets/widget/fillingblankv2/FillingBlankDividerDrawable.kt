package com.iflytek.elst.component_questionsets.widget.fillingblankv2

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build

class FillingBlankDividerDrawable : GradientDrawable() {

    fun setDividerSize(width: Int, height: Int) {
        setSize(width, height)
    }

    fun setSolidColor(color: Int){
        // The shape is filled first: SRC_ATOP tints only already drawn pixels, and a
        // GradientDrawable without a fill draws none. BlendModeColorFilter needs API 29, so older
        // devices use the PorterDuff overload.
        this.setColor(color)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            this.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        }else{
            this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

}

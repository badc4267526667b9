/*
 * Owns one overlay window. A lazily built entry view, which calls the given click callback, is
 * added to the window manager with fixed layout params; after that only its visibility changes
 * until it is removed. Placement casts the context to Activity, so the context must be one.
 */
package com.iflytek.elst.debugging.ui.floatingview

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.iflytek.elst.debugging.getAppScreenHeight
import com.iflytek.elst.debugging.getAppScreenWidth

/**
 * 文件：FloatingWindowHelper.kt
 */
class FloatingWindowHelper(
    private val context: Context,
    private val mClickListener: () -> Unit = {},
) {

    private val windowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val entryView by lazy {
        EntryFloatingView(context).apply {
            setOnClickListener {
                mClickListener.invoke()
            }
        }
    }

    private val params by lazy {
        WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
            flags =
                (1 shl 3) or (1 shl 5) // WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Offsets are from the top-left corner: on a 1080 by 2340 screen the view starts at x
            // 980, y 2040.
            x = (context as Activity).getAppScreenWidth() - 100
            y = (context as Activity).getAppScreenHeight() - 300
        }
    }

    fun createView() {
        windowManager.addView(entryView, params)
    }

    fun visible(show: Boolean) {
        // GONE keeps the view attached to the window manager, so showing it again needs no new
        // addView.
        entryView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun destroyView() {
        try {
            // Exceptions, such as those from removing a view that is not attached, are printed
            // rather than thrown.
            windowManager.removeViewImmediate(entryView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Makes each dialog window full-screen and transparent in onStart, then applies the dim amount and
 * any subclass window settings. The layout's root view therefore covers the screen, and the
 * visible card is a child that setContentCenter can centre. The dim amount is kept in a field: a
 * value set before the window exists is applied in onStart, and one set later is applied at once.
 */
package com.iflytek.library_base.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

/**
 * 全屏透明窗口的弹窗基类：布局根视图铺满屏幕（点击可作为“外部”关闭），内容区居中，外部蒙层透明度可调
 */
open class BaseDialogFragment : SafetyDialogFragment() {

    /**
     * 外部蒙层的不透明度，0 为全透明，1 为全黑
     */
    private var mShadowPercent = 0.5f

    fun show(manager: FragmentManager) {
        // Uses the class's simple name as the fragment tag, so dialogs of the same class share a
        // tag.
        show(manager, javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog's window exists; if dialog or window is null, nothing is applied.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the screen in both directions, so the layout's root view gets the
            // whole screen to lay out in.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setDimAmount(mShadowPercent)
            windowAdditionalSetting(window)
        }
    }

    /**
     * 子类对窗口的额外设置（如动画），在窗口铺满屏幕之后调用
     */
    protected open fun windowAdditionalSetting(window: Window) {}

    /**
     * 设置外部蒙层不透明度
     */
    fun setOutSideShadowPercent(percent: Float) {
        mShadowPercent = percent
        dialog?.window?.setDimAmount(percent)
    }

    /**
     * 让内容区在父布局中居中
     */
    fun setContentCenter(view: View) {
        // Only these three kinds of layout params are handled; for any other kind the method
        // returns without requesting layout.
        when (val lp = view.layoutParams) {
            is FrameLayout.LayoutParams -> lp.gravity = Gravity.CENTER
            is LinearLayout.LayoutParams -> lp.gravity = Gravity.CENTER
            is ConstraintLayout.LayoutParams -> {
                // Constraining all four sides to the parent, with the default bias, centres a view
                // of wrap_content or fixed size.
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            else -> return
        }
        view.requestLayout()
    }
}

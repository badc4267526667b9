package com.iflytek.library_business.widget.swipemenu

import android.animation.Animator
import android.view.View
import com.iflytek.library_business.R

/**
 * 侧滑菜单的工具方法
 */
object SwipeUtils {

    /**
     * Adds a listener that runs [onEnd] when the animation ends (also after a cancel, as the
     * framework reports end after cancel).
     */
    fun Animator.addListener(onEnd: (Animator) -> Unit = {}): Animator.AnimatorListener {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) = onEnd(animation)
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
        addListener(listener)
        return listener
    }

    /**
     * The width of the item's menu (R.id.swipeMenuRoot), or 0 when the item has no menu.
     */
    fun menuWidth(itemView: View): Int =
        itemView.findViewById<View>(R.id.swipeMenuRoot)?.width ?: 0
}

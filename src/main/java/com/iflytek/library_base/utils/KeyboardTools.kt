/*
 * Infers keyboard visibility from the gap below the visible window frame.
 */
package com.iflytek.library_base.utils

import android.graphics.Rect
import android.util.Log
import android.view.View

object KeyboardTools {
    /**
     * 判断键盘是否显示
     */
    fun isKeyboardShown(rootView: View): Boolean {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // Root bottom 2000, frame bottom 1200: gap 800 exceeds 100, so shown.
        val heightDiff = rootView.bottom - rect.bottom
        Log.i("BaseActivity", "heightDiff:$heightDiff")
        // 阈值
        return heightDiff > 100
    }
}

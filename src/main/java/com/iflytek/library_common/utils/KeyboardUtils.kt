/*
 * Thin wrappers over the blankj KeyboardUtils, imported under an alias so that this object's own
 * name does not clash with it.
 */
package com.iflytek.library_common.utils

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils as BlankJKeyboardUtils

/**
 * 键盘相关的显示隐藏
 */
object KeyboardUtils {

    /**
     * 弹出软键盘
     */
    fun showInputMethod(view: View) {
        BlankJKeyboardUtils.showSoftInput(view)
    }


    /**
     * 隐藏软键盘
     */
    fun hideInputMethod(activity: Activity) {
        BlankJKeyboardUtils.hideSoftInput(activity)
    }
}

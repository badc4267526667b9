/*
 * Subclasses the platform KeyboardView, adding a context-only constructor and an
 * OnKeyboardActionListener type that adds nothing to the platform interface.
 */
package com.iflytek.library_business.widget.keyboard

import android.content.Context
import android.util.AttributeSet

/**
 * 显示 [Keyboard] 并把按键事件交给 [OnKeyboardActionListener] 的键盘视图
 */
class KeyboardView(context: Context, attrs: AttributeSet?) :
    android.inputmethodservice.KeyboardView(context, attrs) {

    constructor(context: Context) : this(context, null)

    interface OnKeyboardActionListener : android.inputmethodservice.KeyboardView.OnKeyboardActionListener
}

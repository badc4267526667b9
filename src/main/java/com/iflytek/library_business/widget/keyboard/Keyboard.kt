package com.iflytek.library_business.widget.keyboard

import android.content.Context

/**
 * 自定义键盘的按键布局，从 res/xml 中的 Keyboard/Row/Key 描述加载
 */
class Keyboard(context: Context, xmlLayoutResId: Int) :
    android.inputmethodservice.Keyboard(context, xmlLayoutResId)

/*
 * Kotlin extensions for Android views: a window screenshot, forced EditText focus, text width
 * measurement and a Flow of EditText text changes.
 */
package com.iflytek.library_common.utils

import android.app.Activity
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * View 相关的拓展
 * */

/**
 * Activity 截屏，需要某个界面的截图可以使用该方法
 * */
fun Activity.getScreenshot(): Bitmap {
    // The old cache is destroyed before rebuilding, so the bitmap shows the current frame rather
    // than an earlier capture.
    val decorView = window.decorView
    // 开启绘制缓存
    decorView.isDrawingCacheEnabled = true
    // 释放旧的绘制缓存
    decorView.destroyDrawingCache()
    // 构建新的绘制缓存
    decorView.buildDrawingCache()
    // 获取当前界面的图形缓存图片
    return decorView.drawingCache
}

/**
 * EditText 强制获取焦点
 * */
fun EditText.requestFocusStrong() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
}

/**
 * 获取文字宽度
 * */
fun String.getTextWidth(textSize: Float): Float = TextPaint().run {
    // TextPaint takes the size in pixels, so the width is in pixels too.
    setTextSize(textSize)
    measureText(this@getTextWidth)
}

/**
 * 文本变化监听
 * */
fun EditText.textChangeFlow(): Flow<CharSequence> = callbackFlow<CharSequence> {

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend doesn't suspend, so it can run inside the UI callback; null text is skipped.
            s?.run { trySend(this) }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(textWatcher)

    // Suspends until the collector cancels, keeping the watcher attached only while the flow is
    // collected.
    awaitClose {
        // 关闭时移除监听
        removeTextChangedListener(textWatcher)
    }
}

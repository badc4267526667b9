/*
 * Applies one fixed set of WebSettings in the constructor of each instance, so every screen that
 * uses it loads pages the same way.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * 通用 WebView：开启 JS、DOM 存储与本地文件访问，禁用缩放，文字不跟随系统字号缩放
 */
class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            defaultTextEncodingName = "UTF-8"
            // Wide viewport with overview mode lays pages out at their viewport meta width and
            // starts zoomed out to fit the screen width.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            textZoom = 100
        }
    }
}

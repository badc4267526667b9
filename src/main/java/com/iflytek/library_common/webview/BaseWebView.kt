/*
 * A WebView configured at construction: JavaScript and DOM storage are on, and pages load without
 * the HTTP cache. Wide-viewport content is fitted into a single column, zoom is off and text is
 * held at 100 percent.
 */
package com.iflytek.library_common.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        with(settings) {
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            //禁用缩放
            setSupportZoom(false)
            builtInZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            blockNetworkImage = false
            textZoom = 100
        }
    }
}

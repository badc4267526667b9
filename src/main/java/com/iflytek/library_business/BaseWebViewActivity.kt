/*
 * Shows one web page in a WebView under a top bar whose title comes from the launching Intent.
 * startWebViewAct puts the title and url into extras, and initParams reads them back. initView
 * inflates the binding and builds the WebView into its container, then initData shows the loading
 * view and starts the load. MyWebViewClient replaces the loading view with the binding's root when
 * the page finishes, or shows the error view when the main frame or SSL fails. onDestroy blanks,
 * clears and destroys the WebView.
 */
package com.iflytek.library_business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.databinding.BusActivityBaseWebviewBinding

class BaseWebViewActivity : BaseActivity() {
    private var url: String = ""
    private var mTitle: String = ""
    /**
     * Created in code by initWebView, not taken from the layout; it is lateinit, so any access
     * before initView throws.
     */
    private lateinit var mWebView: WebView
    private lateinit var mBinding: BusActivityBaseWebviewBinding

    override fun initParams() {
        super.initParams()
        // A missing extra becomes an empty string, so both fields stay non-null.
        url = intent.getStringExtra(URL) ?: ""
        mTitle = intent.getStringExtra(TITLE) ?: ""
    }

    companion object {
        private const val TITLE: String = "title"
        private const val URL: String = "url"

        fun startWebViewAct(activity: Activity, title: String, url: String) {
            val intent = Intent(activity, BaseWebViewActivity::class.java)
            // These literal keys must stay equal to TITLE and URL, which initParams reads back.
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // Must run before initWebView, which adds the WebView to this binding's container.
        mBinding = BusActivityBaseWebviewBinding.inflate(layoutInflater)
        initWebView()
        setTopBarTitle(mTitle)
    }

    override fun initData() {
        super.initData()
        showLoading()
        // Needs the WebView that initView created, and the loading view stays until
        // MyWebViewClient reports how the load ended.
        mWebView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Uses the application context and is sized to fill conContainer.
        mWebView = WebView(BaseApplication.getAppContext())
        mWebView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        mWebView.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.conContainer.addView(mWebView)
        val webSettings: WebSettings = mWebView.settings
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置是否允许WebView使用缩放的功能
        webSettings.setSupportZoom(false)
        //设置WebView中是否应该使用其内置的缩放机制
        webSettings.builtInZoomControls = false
        //缓存模式
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //排版适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.useWideViewPort = true

        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        //是否阻塞加载网络图片
        webSettings.blockNetworkImage = false
        // textSize
        webSettings.textZoom = 100
        // Installs the client whose callbacks end the loading state that initData begins.
        mWebView.webViewClient = MyWebViewClient()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebView.removeCallbacks(null)
        // Loading an empty HTML document blanks the page before the history and cache are cleared
        // and the view is destroyed.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.clearHistory()
        mWebView.clearCache(true)
        mWebView.destroy()
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Set on a main-frame or SSL failure, and nothing in this client resets it, so
         * onPageFinished cannot replace the error view.
         */
        private var hasError = false

        // 拦截Url
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.i(TAG, "shouldOverrideUrlLoading: $url")
            // Returning the default result, which is false, lets the WebView load the URL itself,
            // so this override only logs it.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onLoadResource(view: WebView, url: String) {
            Log.i(TAG, "onLoadResource: $url")
            super.onLoadResource(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Also fires for failed subresources, so only a failed main page shows the error view.
            if (request?.isForMainFrame == true) {
                hasError = true
                showError()
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default handling cancels the load, and the error view is then shown in place of
            // the page.
            super.onReceivedSslError(view, handler, error)
            hasError = true
            showError()
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Replaces the loading view shown in initData, unless the page failed.
            if (!hasError) {
                showContent(mBinding.root)
            }
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }
}

/*
 * Shows one web page under a title, with both passed in as intent extras by startWebViewAct.
 * initParams copies the extras into fields that initView and initData use to set the title and
 * start loading behind a loading state. MyWebViewClient then switches to the error view on a
 * main-frame or SSL failure, or to the content view when the page finishes without one. onDestroy
 * clears and destroys the WebView.
 */
package com.iflytek.component_main.usersetting.about

import android.content.Intent
import android.net.http.SslError
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_main.databinding.MainActivityAppAboutWebveiwBinding
import com.iflytek.library_base.activity.BaseActivity

class AppAboutWebViewActivity : BaseActivity() {

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"
        /**
         * A null url is stored as a null extra. initParams turns it, like a missing title, into an
         * empty string.
         */
        fun startWebViewAct(activity: AppCompatActivity, title: String, url: String?) {
            val intent = Intent(activity, AppAboutWebViewActivity::class.java).apply {
                putExtra(TITLE, title)
                putExtra(URL, url)
            }
            activity.startActivity(intent)
        }
    }

    private var url: String = ""

    private var mTitle: String = ""

    /**
     * Inflated on first access. This one binding supplies both the WebView and the root handed to
     * showContent.
     */
    private val mBinding by lazy {
        MainActivityAppAboutWebveiwBinding.inflate(
            layoutInflater,
        )
    }

    override fun initParams() {
        super.initParams()
        url = intent.getStringExtra(URL) ?: ""
        mTitle = intent.getStringExtra(TITLE) ?: ""
    }

    override fun initView() {
        super.initView()
        initWebView()
        setTopBarTitle(mTitle)
    }

    override fun initData() {
        super.initData()
        showLoading()
        mBinding.aboutWebView.loadUrl(url)
    }

    private fun initWebView() {
        val webSettings = mBinding.aboutWebView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        mBinding.aboutWebView.webViewClient = MyWebViewClient()
        // Returning true marks every console message as handled, so the WebView's default handling
        // of page console output is skipped.
        mBinding.aboutWebView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blank HTML replaces the page, then history and cache are cleared, with disk files
        // included because clearCache gets true. destroy comes last because the WebView cannot be
        // used after it.
        mBinding.aboutWebView.apply {
            removeCallbacks(null)
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(true)
            destroy()
        }

    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Set on the first main-frame or SSL failure and never cleared. For the rest of this
         * client's life, onPageFinished leaves the error view in place instead of showing content.
         */
        private var hasError = false

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // This callback fires for failed subresources too, not only the main page, so only a
            // failed main-frame request switches to the error view.
            if (request?.isForMainFrame == true) {
                hasError = true
                showError()
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // The WebViewClient default cancels the load, so the page is not shown and the error
            // view takes over.
            super.onReceivedSslError(view, handler, error)
            hasError = true
            showError()
        }

        override fun onPageFinished(view: WebView, url: String) {
            if (!hasError) {
                showContent(mBinding.root)
            }
        }

    }

}

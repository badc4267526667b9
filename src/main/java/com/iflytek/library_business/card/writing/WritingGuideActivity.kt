/*
 * Shows a fixed web page in a WebView, using the base activity's loading, error and content
 * states. initView shows the loading state, sets the title and back action, then calls
 * initWebView, and the retry action calls it again. Each call starts the load and installs a new
 * client whose error flag decides if the content appears.
 */
package com.iflytek.library_business.card.writing

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityWritingGuideBinding

/**
 * Describe:写作评测手写识别准确率提升攻略
 */
class WritingGuideActivity : BaseActivity() {
    /**
     * Inflated on first access. The root goes to showContent only after the page finishes without
     * a main-frame error.
     */
    private val mBinding: BusActivityWritingGuideBinding by lazy {
        BusActivityWritingGuideBinding.inflate(layoutInflater)
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initView() {
        showLoading()
        val titleContent = resources.getString(R.string.bus_writing_recognition_tips)
        setTopBarTitle(titleContent)
        setReturnClickEvent {
            finishCurrent()
        }
        initWebView()

        // Retrying reloads through a fresh client, so the error flag from the failed attempt
        // starts again at false.
        setRetryClick {
            initWebView()
        }
    }

    private fun initWebView() {
        mBinding.recognitionTipsWv.apply {
            settings.javaScriptEnabled = true
            loadUrl(URL_PATH)
            webViewClient = object : WebViewClient() {
                // Set only by a main-frame error. onPageFinished can still fire after a failed
                // load, and this flag keeps that call from replacing the error view.
                private var hasError = false

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (!hasError) {
                        showContent(mBinding.root)
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // This overload also fires for failed sub-resources of the page, so only a
                    // failed main page switches to the error view.
                    if (request?.isForMainFrame == true) {
                        hasError = true
                        showError()
                    }
                }
            }
        }
    }

    companion object {
        private const val URL_PATH =
            "https://static-assets.example/html/photo-recognize-guide/index.html"
        /**
         * Launches this screen from the given activity, with no extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, WritingGuideActivity::class.java))
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }
}

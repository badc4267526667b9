/*
 * Shows a guide web page inside the base activity's top bar layout. onCreate first attaches the
 * bound layout, sets the title and wires the back action to finish the screen, then configures the
 * WebView and starts loading a fixed page address. Only a failure of the main page reaches
 * showError().
 */
package com.iflytek.component_skillup.skillup.writing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityCompositionGuideBinding
import com.iflytek.library_base.activity.BaseActivity

class CompositionGuideActivity: BaseActivity() {
    /**
     * Inflated on first access; initCView reads root before initWebView touches the WebView, so
     * both use the same binding.
     */
    private val mBinding: SuActivityCompositionGuideBinding by lazy {
        SuActivityCompositionGuideBinding.inflate(layoutInflater)
    }

    companion object {
        private const val URL_PATH = "https://assets.example/html/photo-recognize-guide/index.html"

        /**
         * Sends a bare intent because this screen reads no extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, CompositionGuideActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCView()
        initWebView()
    }

    private fun initCView() {
        showContent(mBinding.root)
        setTopBarTitle(resources.getString(R.string.su_str_recognition_tips))
        setReturnClickEvent { finishCurrent() }
    }

    private fun initWebView() {
        mBinding.run {
            recognitionTipsWv.settings.javaScriptEnabled = true
            // The client is attached before loadUrl so that a failure on the very first load is
            // still routed to showError().
            recognitionTipsWv.webViewClient = object: WebViewClient() {
                // This overload runs for every failed request, including images or scripts inside
                // the page, so showError() is called only when the main page itself fails.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    if (request?.isForMainFrame == true) {
                        showError()
                    }
                }
            }
            recognitionTipsWv.loadUrl(URL_PATH)
        }
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true


}

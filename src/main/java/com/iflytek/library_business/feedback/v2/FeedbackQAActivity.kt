/*
 * Shows the answer page for one frequently asked question in a WebView and lets the user report
 * whether it solved their problem. initParams reads the question id from the launching intent.
 * initView sets up the WebView, shows the loading state and wires the two rating buttons. initData
 * attaches observers for the question detail and the rating result, then hands the id to the view
 * model. MyWebViewClient records load failures, so the content view appears only when the page
 * finishes without a main-frame or SSL error.
 */
package com.iflytek.library_business.feedback.v2

import android.content.Intent
import android.net.http.SslError
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityFeedbackQaBinding
import com.iflytek.library_business.feedback.FeedbackRepository
import com.iflytek.library_business.feedback.FeedbackViewModel
import com.iflytek.library_business.feedback.FeedbackViewModelFactory
import com.iflytek.library_business.utils.jumpWeb
import com.iflytek.library_common.dialog.showConfirmDialog
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog

/*
 *
 *  帮助与反馈 问题解决界面
 *
 * */
class FeedbackQAActivity : BaseBindingActivity<BusActivityFeedbackQaBinding>() {

    companion object {

        /**
         * Intent extra key written by start and read back in initParams.
         */
        private const val Q_ID = "q_id"

        /**
         * The passed qId becomes questionId in the new activity; the caller only needs a
         * BaseActivity to launch from.
         */
        fun start(activity: BaseActivity, qId: Int) {
            Intent(activity, FeedbackQAActivity::class.java).run {
                putExtra(Q_ID, qId)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Stays 0 when the intent carries no Q_ID extra, because getIntExtra falls back to the default
     * given in initParams.
     */
    private var questionId = 0

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar() = true

    //FeedbackViewModel
    private val mViewModel by lazy {
        // A factory is needed because FeedbackViewModel is built with a repository, which the
        // default provider cannot supply.
        ViewModelProvider(
            this,
            FeedbackViewModelFactory(FeedbackRepository.getInstance())
        ).get(FeedbackViewModel::class.java)
    }

    /**
     * Built lazily on the first rating tap, then reused: submitFeedback shows it and the
     * submit-result observer hides it.
     */
    private val mLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    override fun initParams() {
        //获取Q_ID
        questionId = intent.getIntExtra(Q_ID, 0)
    }

    /**
     * The loading state stays up until MyWebViewClient.onPageFinished calls showContent or an
     * error path calls showError.
     */
    override fun initView() {
        setTopBarTitle(R.string.bus_frequently_asked_questions)
        //初始化 webview
        initWebView()
        //显示加载动画
        showLoading()

        mBinding.negativeBtn.onClick {
            // The negative button sends 0 and the positive button sends 1 as isOK.
            submitFeedback(0)
        }

        mBinding.positiveBtn.onClick {
            submitFeedback(1)
        }
    }

    /**
     * The dialog opens before the request, and the result observer closes it on both success and
     * failure.
     */
    private fun submitFeedback(isOK: Int) {
        //显示加载框
        mLoadingDialog.showDialog(supportFragmentManager)
        mViewModel.submitFeedbackQA(questionId, isOK)
    }

    override fun initData() {
        //获取网络数据
        mViewModel.questionDetail.observe(this@FeedbackQAActivity) {
            //成功
            it.success {
                // Only the URL is loaded here; the switch from loading to content is left to
                // MyWebViewClient.
                mBinding.feedbackQAWb.loadUrl(it.link_url)
            }
            //失败
            it.fail {
                showError()
            }
        }

        // The dialog is hidden before the outcome is checked, so it closes on both success and
        // failure.
        mViewModel.getSubmitQAResult().observe(this@FeedbackQAActivity) {
            //隐藏加载框
            mLoadingDialog.hideDialog()
            it.success {
                //显示反馈成果
                showReportFeedback()
            }
            it.fail {
                //提示检查网络
                R.string.base_str_check_net.toast()
            }
        }
        // This is set after both observers are attached.
        mViewModel.questionId.value = questionId
    }

    /*
    *
    *  显示反馈成功
    * */
    private fun showReportFeedback() {
        // Because cancelable is false, only the return button closes this dialog, and it also
        // finishes the activity.
        showConfirmDialog(
            contentRes = R.string.bus_3q_cooperation,
            positiveText = R.string.bus_return_back,
            positiveAction = {
                finishCurrent()
            },
            cancelable = false
        )
    }


    /**
     * JavaScript and DOM storage are enabled for the page, and LOAD_NO_CACHE makes each visit
     * fetch the page from the network.
     */
    private fun initWebView() {
        mBinding.feedbackQAWb.settings.let {
            //设置默认文字编码
            it.defaultTextEncodingName = "UTF-8"
            //禁止越界滚动
            mBinding.feedbackQAWb.overScrollMode = View.OVER_SCROLL_NEVER
            //适应屏幕
            it.loadWithOverviewMode = true
            //允许JS自动打开窗口
            it.javaScriptCanOpenWindowsAutomatically = true
            //是否支持缩放
            it.setSupportZoom(false)
            //是否显示缩放按钮
            it.builtInZoomControls = false
            //不使用缓存
            it.cacheMode = WebSettings.LOAD_NO_CACHE
            //自适应文字大小
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // Together with loadWithOverviewMode, this fits the page to the screen width instead
            // of showing it zoomed in.
            it.useWideViewPort = true
            //是否可以执行Js
            it.javaScriptEnabled = true
            //启用DOM存储
            it.domStorageEnabled = true
            //不阻止加载网络图片资源
            it.blockNetworkImage = false
        }

        mBinding.feedbackQAWb.webViewClient = MyWebViewClient()

        // Returning true marks every console message as handled, so the WebView does not pass it
        // on to its default logging.
        mBinding.feedbackQAWb.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return true
            }
        }
    }


    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Once set, this flag is never cleared. A later onPageFinished therefore leaves the error
         * view in place.
         */
        private var hasError = false

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // This overload is also called for failed subresources, so only a failed main-frame
            // request switches to the error view.
            if (request?.isForMainFrame == true) {
                hasError = true
                showError()
            }
        }

        /**
         * The base implementation cancels the request, so the page is not loaded over a failed
         * certificate check.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            hasError = true
            showError()
        }

        /**
         * An http or https link, for example a tapped https link, is passed to jumpWeb and returns
         * true, so this WebView does not navigate. Any other scheme returns false and is left to
         * the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let {
                if (it.scheme == "http" || it.scheme == "https") {
                    it.toString().jumpWeb(this@FeedbackQAActivity)
                    return true
                }
            }
            return false
        }


        /**
         * onPageFinished also fires after a failed load, so the hasError check keeps the error
         * view in place.
         */
        override fun onPageFinished(view: WebView, url: String) {
            //显示内容
            if (!hasError) {
                showContent()
            }
        }
    }
}

/*
 * Shows an exam result as a local HTML page inside a WebView and lets the user start the exam
 * again from that page. The result is fetched through the view model for the level id in the
 * intent, serialized to JSON and stored as a JavaScript call, which is run once the page has
 * finished loading. When the page calls reExam through the ELSTNative bridge, the exam resources
 * for the same level are requested and handed to ResourceStatusCheckUtils for download and unzip,
 * which reports back through this activity's callback methods. Once allProcessDown fires,
 * CjExamStartActivity opens with the loaded items and this screen closes.
 */
package com.iflytek.component_cefrj.ui.exam

import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import com.google.gson.Gson
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast

/**
 * The activity is passed as the status callback to ResourceStatusCheckUtils.check, so download and
 * unzip events drive its dialogs directly.
 */
class CjExamResultActivity : com.iflytek.library_base.activity.BaseActivity(),
    com.iflytek.library_common.download.ResourceStatusCheckUtils.OnDownloadStatusCallback {

    /**
     * This is the request dialog shown while exam resources are fetched; it is created on first
     * use and hidden on request failure, on download start or when every step has finished.
     */
    private val mProgressBar: com.iflytek.library_common.widget.CommonLoadingDialog by lazy { com.iflytek.library_common.widget.CommonLoadingDialog() }
    private lateinit var mBinding: com.iflytek.component_cefrj.databinding.CjActivityExamResultBinding

    /**
     * The WebView is built in code with the application context, added to conContainer and torn
     * down in onDestroy.
     */
    private lateinit var mWebView: android.webkit.WebView

    /**
     * mLevelId is the level whose result is shown and whose resources are fetched on a retake.
     */
    private var mLevelId: Int = 0
    private var mLastLevelId: Int = 0
    /**
     * allProcessDown compares this score with 80 to pick the level id handed to the start screen.
     */
    private var mLastLevelScore: Double = 0.0

    /**
     * The list is passed on unchanged to CjExamStartActivity, and allProcessDown requires it to be
     * non-null.
     */
    private var mLevelListData: ArrayList<com.iflytek.component_cefrj.normal.CjLevelListData>? = null

    /**
     * It holds the javascript: call for the page and stays empty until a result arrives.
     */
    private var jsonData = ""


    //候选考试
    private var mDataList: List<com.iflytek.component_cefrj.ui.exam.CjExamResourceItem>? = null
    //考试须知
    private var mCurrentTestExplain: String = ""

    /**
     * The dialog is created in initParams so download callbacks can use it; cancelling it stops
     * the current download context if one has started.
     */
    private lateinit var mDownloadDialog: com.iflytek.library_common.dialog.DownloadingDialog
    /**
     * The context is set in downloadStart; while it is null, cancelling only closes the dialog.
     */
    private var mCurrentDownloadContext: com.liulishuo.okdownload.DownloadContext? = null


    private val mViewModel: com.iflytek.component_cefrj.ui.exam.CjExamViewModel by viewModels()

    override fun keepScreenOn() = false

    override fun initParams() {
        // Both level ids default to 1 and the score defaults to 0.0 when an extra is missing.
        mLevelId = intent.getIntExtra(LEVEL_ID, 1)
        mLastLevelId = intent.getIntExtra(LAST_LEVEL_ID, 1)
        mLastLevelScore = intent.getDoubleExtra(LAST_LEVEL_SCORE, 0.0)
        mLevelListData =
            intent.getParcelableArrayListExtra(LEVEL_LIST)

        mDownloadDialog = com.iflytek.library_common.dialog.DownloadingDialog().apply {
            setCancelListener {
                mCurrentDownloadContext?.let { com.iflytek.library_common.download.ResourceStatusCheckUtils.stopAllTask(it) }
                dismissDownloadDialog()
            }
        }
    }

    override fun initView() {
        mBinding = com.iflytek.component_cefrj.databinding.CjActivityExamResultBinding.inflate(layoutInflater)
        // The loading state is shown before the WebView exists; content replaces it only when the
        // result arrives in initData.
        showLoading()
        initWebView()
        setTopBarTitle(com.iflytek.component_cefrj.R.string.bus_result_page_title)
    }

    override fun initData() {
        // Setting the level id starts the result request; retry sets the same id again so the
        // observer below receives a new result.
        mViewModel.setExamResultLevelId(mLevelId)
        mViewModel.cjExamResult.observe(this) {
            when (it) {
                is com.iflytek.library_common.net.KResult.Error -> {
                    showError()
                }
                is com.iflytek.library_common.net.KResult.Success -> {
                    val json = Gson().toJson(it.data)
                    // The call is stored, not run, because the page is not loaded yet;
                    // onPageFinished runs it. For example, data serialized as {"a":1} becomes
                    // javascript:randerPage('{"a":1}'); backslashes and single quotes are escaped for the JS string.
                    jsonData = String.format("javascript:randerPage('%s')", json.replace("\\", "\\\\").replace("'", "\\'"))
                    // The page loads only after jsonData is set, so onPageFinished finds the call
                    // ready.
                    mWebView.loadUrl(URL_CJ_EXAM_RESULT)
                    showContent(mBinding.root)
                }
            }
        }
        setRetryClick {
            mViewModel.setExamResultLevelId(mLevelId)
        }
    }

    /**
     * Each resource item is mapped to a DownloadResEntity: its type id becomes a path segment, the
     * zip path is built from that type and resource_code, and the unzip target is the type's base
     * path. A null resource_code throws at the !!, while a missing resource_file becomes an empty
     * string.
     */
    private fun downloadInternal(resource: List<com.iflytek.component_cefrj.ui.exam.CjExamResourceItem>) {
        val entries = mutableListOf<com.iflytek.library_common.download.DownloadResEntity>()
        for (item in resource) {
            val type = com.iflytek.library_business.path.CjPathUtils.translateId2Str(item.resource_type)
            val savePath =
                com.iflytek.library_business.path.CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_ZIP_PATH(type, item.resource_code!!)
            val unzipPath =
                com.iflytek.library_business.path.CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH(type)
            entries.add(
                com.iflytek.library_common.download.DownloadResEntity(
                    item.resource_file ?: "",
                    savePath,
                    unzipPath,
                    false,
                    item.resource_code!!,
                    item.resource_version,
                    2
                )
            )
        }
        // Progress, errors and completion come back through this activity's callback overrides.
        com.iflytek.library_common.download.ResourceStatusCheckUtils.check(this, entries, this)
    }

    @android.annotation.SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView() {
        mWebView = android.webkit.WebView(com.iflytek.library_base.base.BaseApplication.appContext)
        mWebView.layoutParams =
            android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        mWebView.overScrollMode = android.view.View.OVER_SCROLL_NEVER
        mBinding.conContainer.addView(mWebView)
        val settings = mWebView.settings
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        //支持缩放，默认为true。
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        settings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.useWideViewPort = true
        // JavaScript and DOM storage stay enabled because the page renders through script and
        // calls back through the bridge; caching is off, so each load reads the asset again.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.blockNetworkImage = false
        settings.textZoom = 100
        // The page reaches startCefrjExeicise and reExam under this name, so renaming it breaks
        // those calls.
        mWebView.addJavascriptInterface(JsInterface(), "ELSTNative")
        mWebView.webViewClient = MyWebViewClient()
    }

    private fun loadCefrjLevelExamData(levelId: Int) {
        // On success, the test explanation and items are kept for allProcessDown and the download
        // starts; items must be non-null. On error, the request dialog is hidden and a network
        // toast is shown.
        mViewModel.getCjExamResourceData(levelId).observe(this) {
            when (it) {
                is com.iflytek.library_common.net.KResult.Success -> {
                    mCurrentTestExplain = it.data.test_explain?.toString() ?: ""

                    mDataList = it.data.items!!

                    downloadInternal(it.data.items!!)
                }
                is com.iflytek.library_common.net.KResult.Error -> {
                    dismissProgressDialog()
                    toast(com.iflytek.component_cefrj.R.string.bus_fail_net_text)
                }
            }
        }
    }

    // 关闭下载旋转框
    private fun dismissDownloadDialog() {
        // The isInitialized check lets this run before initParams has created the dialog, and
        // isAdded skips dismissing a dialog that is not shown.
        if (::mDownloadDialog.isInitialized) {
            mDownloadDialog.run {
                if (isAdded) dismiss()
            }
        }
    }

    // 显示请求的弹框
    private fun showProgressDialog() {
        mProgressBar.showDialog(supportFragmentManager)
    }

    // 关闭请求的弹框
    private fun dismissProgressDialog() {
        mProgressBar.hideDialog()
    }

    override fun downloadFinished() {

    }

    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        dismissDownloadDialog()
        toast(com.iflytek.component_cefrj.R.string.bus_download_error)
    }

    override fun downloadCancel() {
        dismissDownloadDialog()
    }

    override fun downloadStart(context: com.liulishuo.okdownload.DownloadContext) {
        // The request dialog is swapped for the download dialog here, and the context is kept so
        // the cancel listener can stop it.
        dismissProgressDialog()
        mCurrentDownloadContext = context
        mDownloadDialog.showDialog(supportFragmentManager)
    }

    override fun unZipCompleted() {

    }

    override fun unZipping() {
        mDownloadDialog.setStatus(2)
    }

    override fun unZipError() {
        toast(com.iflytek.component_cefrj.R.string.bus_unzip_error)
        dismissDownloadDialog()
    }

    override fun allProcessDown() {
        dismissProgressDialog()
        dismissDownloadDialog()
        // above 80 the level handed on is the one the test moved to, whose items were loaded above
        val lastLevelId = if (mLastLevelScore > 80) mLevelId else mLastLevelId
        CjExamStartActivity.startActivity(
            this@CjExamResultActivity, mDataList!! as ArrayList<CjExamResourceItem>, mCurrentTestExplain, mLevelListData!!, lastLevelId
        )

        finishCurrent()
    }

    /**
     * These methods are called from page script on a WebView bridge thread, not on the main
     * thread.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun startCefrjExeicise() {
            finishCurrent()
        }

        @JavascriptInterface
        fun reExam() {
            // isFastClick drops repeated taps so the resources are not requested twice.
            if (isFastClick()) return
            // post moves the work onto the main thread, where dialogs and LiveData observers must
            // run.
            mWebView.post {
                showProgressDialog()
                loadCefrjLevelExamData(mLevelId)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebView.removeCallbacks(null)
        // The page is replaced with empty content and history and cache are cleared before destroy
        // releases the WebView.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mWebView.clearHistory()
        mWebView.clearCache(true)
        mWebView.destroy()
    }

    private inner class MyWebViewClient : android.webkit.WebViewClient() {
        //点击网页上的链接，需要重写此方法才能继续在WebView中打开
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onLoadResource(view: android.webkit.WebView, url: String) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: android.webkit.WebView, url: String) {
            if (jsonData != null) {
                // The stored call is evaluated after every finished load, and its return value is
                // ignored.
                mWebView.evaluateJavascript(jsonData) { value -> }
            }
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        private const val LEVEL_ID = "levelId"
        private const val LEVEL_LIST = "level_list"
        private const val LAST_LEVEL_ID = "last_level_id"
        private const val LAST_LEVEL_SCORE = "last_level_score"
        /**
         * The result page is a local asset, loaded fresh each time because caching is off.
         */
        private const val URL_CJ_EXAM_RESULT = "file:///android_asset/h5/cj_exam_result/index.html"


        fun startCjExamResultAct(
            activity: com.iflytek.library_base.activity.BaseActivity,
            levelId: Int,
            lastLevelID: Int,
            lastLevelScore: Double,
            levelListData: ArrayList<CjLevelListData>
        ) {
            // The level list is put as a Serializable extra alongside the level ids and score read
            // back in initParams.
            val intent = android.content.Intent(activity, CjExamResultActivity::class.java)
            intent.putExtra(LEVEL_ID, levelId)
            intent.putExtra(LAST_LEVEL_ID, lastLevelID)
            intent.putExtra(LAST_LEVEL_SCORE, lastLevelScore)
            intent.putExtra(LEVEL_ID, levelId)
            intent.putExtra(LEVEL_LIST, levelListData as java.io.Serializable)
            activity.startActivity(intent)
        }
    }
}

/*
 * Shows a phoneme map drawn by a local HTML page in a WebView and downloads a tapped item's
 * resources before opening its preview. initData observes the view model and calls load; on
 * success loadMapData stores the JSON and loads the asset page, and onPageFinished passes the JSON
 * to the page's fnGetSymbol. The page reports a tapped item through the ELSTNative bridge. The
 * activity records that item's id and code and hands a download-and-unzip job to
 * ResourceStatusCheckUtils, whose callbacks drive a progress dialog and, at the end, start the
 * preview. Score events from LiveEventBus are forwarded to the page through fnRefreshData.
 */
package com.iflytek.component_skillup.skillup.phonogram.map

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPhonogramMapBinding
import com.iflytek.component_skillup.skillup.phonogram.SUPhonogramScoreEvent
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramItemEntity
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.skillup.phonogram.preview.SuPhonogramPreviewActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.DownloadContext

/**
 * @description 音素图谱
 */
class SuPhonogramMapActivity : BaseActivity(),
    ResourceStatusCheckUtils.OnDownloadStatusCallback {

    private lateinit var mViewModel: SuPhonogramViewModel

    private lateinit var mBinding: SuActivityPhonogramMapBinding

    /**
     * Holds the map JSON from loadMapData until onPageFinished reads it; if it is still blank when
     * the page finishes, an error is shown instead.
     */
    private var mPhonogramJson = ""

    /**
     * Set in downloadStart so the dialog's cancel listener can stop that download's tasks; it is
     * not cleared afterwards.
     */
    private var mCurrentDownloadContext: DownloadContext? = null

    private lateinit var mDownloadDialog: DownloadingDialog

    /**
     * Written by returnCode for the most recently tapped item and read by allProcessDown to open
     * the preview, so a later tap overwrites an earlier one.
     */
    private var mCurrentId = 0

    private var mCurrentCode = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.providePhonogramViewModelFactory()
        )[SuPhonogramViewModel::class.java]
    }

    override fun initView() {
        mBinding = SuActivityPhonogramMapBinding.inflate(layoutInflater)

        // The map stays hidden behind the loading view until the page has received its data in
        // onPageFinished.
        mBinding.contentContainer.visibility = View.INVISIBLE

        mBinding.loadingContainer.visibility = View.VISIBLE

        val layoutParams = mBinding.phonogramReturnRoot.layoutParams as ConstraintLayout.LayoutParams

        // Moves the return button below the status bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)

        mBinding.phonogramReturnRoot.setOnClickListener(ClickProxy({
            finishCurrent()
        }))

        mDownloadDialog = DownloadingDialog().apply {
            setCancelListener {
                // Cancelling stops the tasks of the current download, if one has started, and then
                // runs the same dismissal as the other end states.
                mCurrentDownloadContext?.run { ResourceStatusCheckUtils.stopAllTask(this) }

                dismissProgressDialog()
            }
        }

        initWebViewConfig()

        setRetryClick {
            mViewModel.load()
        }
    }

    override fun initData() {
        // Each successful emission reloads the page and injects the data again; a null success
        // shows the error view, and its retry calls load again.
        mViewModel.phonogramData.observe(this) {
            if (it.success != null) {
                loadMapData(it.success!!)

                showContent(mBinding.root)
            } else {
                showError()
            }
        }

        receiveRefreshMsg()

        mViewModel.load()
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean {
        return false
    }

    private fun loadMapData(data: String) {
        mPhonogramJson = data
        mBinding.phonogramWv.loadUrl(PHONE_PHONOGRAM_LOCAL_PATH)
    }

    private fun initWebViewConfig() {
        mBinding.phonogramWv.apply {
            addJavascriptInterface(JsOperation(), "ELSTNative")

            setOnLongClickListener { true }

            overScrollMode = View.OVER_SCROLL_NEVER

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    LogFactory.i(
                        TAG, String.format(
                            "%s @ %d: %s",
                            consoleMessage.message(),
                            consoleMessage.lineNumber(),
                            consoleMessage.sourceId()
                        )
                    )
                    return true
                }
            }

            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)

                    if (mPhonogramJson.isNotBlank()) {
                        // Every U+02D0 character becomes an ASCII colon before the JSON is placed
                        // inside a quoted JavaScript string, and the result is stored back into
                        // the field.
                        mPhonogramJson = mPhonogramJson.replace("\u02d0".toRegex(), ":")

                        val phonogramItemJson = String.format("javascript:fnGetSymbol('%s')", mPhonogramJson)

                        mBinding.phonogramWv.evaluateJavascript(phonogramItemJson) {
                            // The callback runs after the script has been evaluated, so the map
                            // appears only once the page has its data.
                            mBinding.contentContainer.visibility = View.VISIBLE
                            mBinding.loadingContainer.visibility = View.GONE
                        }
                    } else {
                        showError("Phonogram json is empty")
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView handle every navigation itself.
                    return false
                }
            }
        }
    }

    /**
     * Exposed to the page as ELSTNative; its method is called by the page's script, not by the UI
     * thread, which is why handleClickedEvent posts its work to the UI thread and the thread is
     * logged.
     */
    inner class JsOperation {

        @JavascriptInterface
        fun returnCode(phonogramData: String) {
            LogFactory.i(TAG, "phonogramData:$phonogramData")
            LogFactory.i(TAG, "js thread:${Thread.currentThread()}")

            // The tapped item's JSON becomes an entity whose id and code are kept for
            // allProcessDown.
            val itemEntity = phonogramData.parseJson(SuPhonogramItemEntity::class.java)

            mCurrentCode = itemEntity.code

            mCurrentId = itemEntity.id

            handleClickedEvent(itemEntity)
        }
    }

    private fun handleClickedEvent(itemEntity: SuPhonogramItemEntity) {
        // Builds a list with one resource: the item's path is downloaded to a zip named by its
        // code and unpacked into the phonogram base folder. The check then reports progress to
        // this activity through the callbacks below.
        runOnUiThread {
            //创建下载任务
            val resEntityList = mutableListOf<DownloadResEntity>()
            val resPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_ZIP_PATH("phonogram", itemEntity.code)
            val unzipPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH("phonogram")
            DownloadResEntity(
                itemEntity.path,
                resPath,
                unzipPath,
                false,
                itemEntity.code,
                itemEntity.version,
                2
            )
                .run { resEntityList.add(this) }

            //执行下载任务
            ResourceStatusCheckUtils.check(this, resEntityList, this)
        }
    }

    /**
     * 启用点击事件
     */
    private fun enableClickEvent() {
        // Runs the page's fnChange function; it is called from dismissProgressDialog, so it runs
        // whenever the download flow ends.
        mBinding.phonogramWv.evaluateJavascript("javascript:fnChange()") {}
    }

    private fun receiveRefreshMsg() {
        LiveEventBus
            .get("su_msg_key_fresh_phonogram_map", SUPhonogramScoreEvent::class.java)
            .observe(this) {
                // Each score event is serialised with Gson and passed as a quoted string argument
                // to fnRefreshData.
                val json = String.format("javascript:fnRefreshData('%s')", Gson().toJson(it))

                mBinding.phonogramWv.evaluateJavascript(json) {}
            }
    }

    override fun onDestroy() {
        dismissProgressDialog()

        // Loads a blank page, clears history and cache, then destroys the WebView before the
        // activity itself is destroyed.
        mBinding.phonogramWv.apply {
            removeCallbacks(null)
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(true)
            destroy()
        }
        super.onDestroy()
    }

    /*--------------------------- 资源下载状态回调 --------------------------*/
    override fun downloadProgress(currentProgress: Int) {
        // Progress values go straight to the dialog.
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        dismissProgressDialog()

        // A download error closes the dialog and shows a toast; no preview is opened.
        R.string.su_download_error.toast()
    }

    override fun downloadCancel() {
        dismissProgressDialog()
    }

    override fun downloadStart(context: DownloadContext) {
        // Keeps the context so cancel can stop it, then shows the dialog.
        mCurrentDownloadContext = context

        mDownloadDialog.showDialog(supportFragmentManager)
    }

    override fun downloadFinished() {}

    override fun unZipping() {
        // Puts the dialog into the state it uses while unzipping.
        mDownloadDialog.setStatus(2)
    }

    override fun unZipCompleted() {}

    override fun unZipError() {
        R.string.su_unzip_error.toast()

        dismissProgressDialog()
    }

    override fun allProcessDown() {
        // After download and unzip, the dialog closes and the preview opens for the id and code
        // stored by returnCode.
        dismissProgressDialog()

        SuPhonogramPreviewActivity.startPhonogramPreviewActivity(this, mCurrentId, mCurrentCode)
    }

    //dismiss download dialog
    private fun dismissProgressDialog() {
        enableClickEvent()

        // The isInitialized check covers calls made before initView has created the dialog, and
        // isAdded skips dismissing a dialog that is not currently shown.
        if (::mDownloadDialog.isInitialized) mDownloadDialog.run { if (isAdded) dismiss() }
    }

    companion object {

        private const val TAG = "PhonogramMapActivity"

        private const val PHONE_PHONOGRAM_LOCAL_PATH =
            "file:///android_asset/h5/phonogram/phonogram.html"

        /**
         * 启动[SuPhonogramMapActivity]
         */
        fun startPhonogramMapActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SuPhonogramMapActivity::class.java))
        }
    }
}

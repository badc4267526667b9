/*
 * Shows one level's practice map in a WebView that loads a bundled HTML page, and feeds the page
 * the level's resource list as JSON. Each successful view model load is serialized into
 * mResourceJson. On a first load the HTML page is loaded, and onPageFinished passes the JSON to
 * initData. On a refresh (a restart or a level switch) the JSON goes straight into the page that
 * is already loaded. Taps in the page come back through the ELSTNative bridge as item JSON, which
 * is parsed and handled on the UI thread, where the item's resource is fetched before the practice
 * screen opens. mIsRefresh chooses between the two load paths, so it must be set before load is
 * called.
 */
package com.iflytek.component_cefrj.ui.practice

import android.content.Intent
import android.app.Activity
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.iflytek.component_cefrj.CjCommonViewModel
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.databinding.CjActivityMapBinding
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.component_cefrj.ui.practice.CjMapEntity.ListItem
import com.iflytek.component_cefrj.widget.SinglePopupWindow
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.isPad
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.utils.MultiLevelResourceTask
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toJson
import com.lxj.xpopup.XPopup

class CjMapActivity : BaseActivity() {

    companion object {
        private const val LEVEL_ID = "level_id"
        private const val LEVEL_NAME = "level_name"

        private const val H5_MAP_PATH_PAD = "file:///android_asset/h5/cj_map_pad/index.html"
        private const val H5_MAP_PATH_PHONE = "file:///android_asset/h5/cj_map_phone/index.html"
        private val currentModule = Module.CefrJ

        /**
         * The level id and name travel as intent extras and are read back in initParams; a missing
         * id becomes 0 and a missing name becomes an empty string.
         */
        fun startMapActivity(activity: Activity, levelId: Int, levelName: String) {
            val intent = Intent(activity, CjMapActivity::class.java)
            intent.putExtra(LEVEL_ID, levelId)
            intent.putExtra(LEVEL_NAME, levelName)
            activity.startActivity(intent)
        }
    }


    private val mBinding: CjActivityMapBinding by lazy { CjActivityMapBinding.inflate(layoutInflater) }

    private var mCurrentLevelId: Int = 0
    private var mCurrentLevelName = ""

    private var mLevelListData: List<CjLevelListData> = ArrayList()

    private val mViewModel by viewModels<CjCommonViewModel>()

    /**
     * When true, the next successful load injects the JSON into the current page instead of
     * reloading the HTML; it is cleared once that injection starts.
     */
    var mIsRefresh = false

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        mCurrentLevelId = intent.getIntExtra(LEVEL_ID, 0)
        mCurrentLevelName = intent?.getStringExtra(LEVEL_NAME) ?: ""
    }

    /**
     * Reloads the current level whenever the activity comes back after being stopped, and marks
     * the load as a refresh so the page is updated in place.
     */
    override fun onRestart() {
        super.onRestart()
        mIsRefresh = true
        mViewModel.load(mCurrentLevelId)
    }

    override fun initView() {
        showLoading()

        setTopBarTitle(mCurrentLevelName)
        useRightIconToolbar(R.drawable.bus_icon_wordstudy_edit) {
            showChooseLevelPopupWindows()
        }
        initWebViewConfig()
    }

    override fun initData() {
        // Keeps the level list used by the level-choice popup; a null list switches the screen to
        // its error state.
        mViewModel.cefrLevelListData.observe(this) {
            if (it != null) {
                mLevelListData = it
            } else {
                showError()
            }
        }

        mViewModel.cefrjMapList.observe(this) {
            it!!.success {
                mResourceJson = it.toJson()
                // The flag is cleared before injecting, so a later load reloads the page unless
                // something sets the flag again.
                if (mIsRefresh) {
                    mIsRefresh = false
                    val javascript = String.format("javascript:initData('%s')", escapeForJs(mResourceJson))
                    mBinding.wordMapWv.evaluateJavascript(javascript) { debugToast("Refresh successfully") }
                } else {
                    // The pad or phone page is chosen by device type. The data arrives later in
                    // onPageFinished, which is why mResourceJson is assigned above before the page
                    // loads.
                    mBinding.wordMapWv.loadUrl(if (isPad()) H5_MAP_PATH_PAD else H5_MAP_PATH_PHONE)
                }
            }
            it.fail {
                debugToast(it.errorMsg)
                showError()
            }
        }
        // Retry clears the refresh flag, so the page is reloaded from scratch and onPageFinished
        // calls showContent to leave the error state.
        setRetryClick {
            mIsRefresh = false
            mViewModel.load(mCurrentLevelId)
        }
        mViewModel.load(mCurrentLevelId)
    }

    /**
     * Latest serialized map data, read by both injection paths; it stays empty until the first
     * successful load.
     */
    var mResourceJson: String = ""

    // Keeps the JSON text intact inside the single-quoted JS string argument
    private fun escapeForJs(json: String): String = json.replace("\\", "\\\\").replace("'", "\\'")

    private fun initWebViewConfig() {
        mBinding.wordMapWv.apply {
            // Exposes JsOperation to the page's JavaScript under the name ELSTNative.
            addJavascriptInterface(JsOperation(), "ELSTNative")
            // Consuming every long click stops the WebView's default long-press handling.
            setOnLongClickListener { true }
            overScrollMode = WebView.OVER_SCROLL_NEVER
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    // 不输出JS日志
                    return true
                }
            }
            webViewClient = object : WebViewClient() {
                // The screen content is shown only in the callback of evaluateJavascript, after
                // the page has received its data.
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    val javascript = String.format("javascript:initData('%s')", escapeForJs(mResourceJson))
                    mBinding.wordMapWv.evaluateJavascript(javascript) { showContent(mBinding.root) }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView load every navigation itself.
                    return false
                }
            }
        }
    }

    inner class JsOperation {

        /**
         * The page calls this on a WebView background thread rather than the main thread, which is
         * why handleClickedEvent posts to the UI thread. runCatching drops data that fails to
         * parse or handle, so nothing happens for that tap.
         */
        @JavascriptInterface
        fun returnCode(data: String) {
            // 不让快速点击
            if (isFastClick()) {
                return
            }
            LogFactory.i(TAG, "data:$data")
            LogFactory.i(TAG, "js thread:" + Thread.currentThread().name)
            runCatching {
                val item = data.parseJson(ListItem::class.java)
                handleClickedEvent(item)
            }
        }
    }


    private fun handleClickedEvent(itemEntity: ListItem) = runOnUiThread {
        downloadResAndJump(itemEntity)
    }

    private fun showChooseLevelPopupWindows() {
        val popupView =
            SinglePopupWindow(this, mCurrentLevelId, mLevelListData as ArrayList<CjLevelListData>).apply {
                setCallback(object : SinglePopupWindow.OnItemCallback {
                    override fun onItemChoose(pos: Int) {
                        if (mLevelListData.isEmpty()) {
                            return
                        }
                        val item = mLevelListData.getOrNull(pos)
                        // Example: the current id is 3. Choosing an item with level_id 5 updates
                        // the id and name and reloads. Choosing the item with id 3 does nothing. A
                        // position past the end of the list gives a null item, which sets the id
                        // to 0 and the name to empty, then reloads.
                        if (item == null || mCurrentLevelId != item.level_id) {
                            mCurrentLevelId = item?.level_id.orZero()
                            mCurrentLevelName = item?.level_name ?: ""
                            refreshData()
                        }
                    }
                })
            }
        XPopup.Builder(this)
            .hasShadowBg(false)
            .navigationBarColor(getColorCompat(R.color.base_theme_color))
            .asCustom(popupView)
            .show()
    }

    /**
     * Shows the new name right away and reloads as a refresh, so the new level's JSON goes into
     * the current page.
     */
    private fun refreshData() {
        mIsRefresh = true
        setTopBarTitle(mCurrentLevelName)
        mViewModel.load(mCurrentLevelId)
    }

    /**
     * Wraps the tapped item in a single resource model under the CefrJ module code; a null code,
     * title or file URL becomes an empty string.
     */
    private fun downloadResAndJump(item: ListItem) {
        val resModels = listOf(
            CommonResourceModel(
                moduleCode = currentModule.moduleCode,
                resourceCode = item.resource_code.orEmpty(),
                resourceId = item.resource_id,
                resourceTitle = item.resource_title ?: "",
                resourceType = item.resource_type,
                resourceZipUrl = item.resource_file ?: "",
                resourceVersion = item.resource_version
            )
        )

        // The lambda given to start builds the jump parameters from the same item and opens
        // CjMapPracticeActivity.
        MultiLevelResourceTask(this).start(resModels) {
            val params = CommonJumpParams(
                resourceId = item.resource_id,
                resourceCode = item.resource_code.orEmpty(),
                resourceType = item.resource_type,
                title = item.resource_title.orEmpty()
            )
            CjMapPracticeActivity.startMapPracticeAct(this, params)
        }
    }

    /**
     * The WebView is blanked, its history and cache cleared, and then destroyed before
     * super.onDestroy runs.
     */
    override fun onDestroy() {
        mBinding.wordMapWv.apply {
            removeCallbacks(null)
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(true)
            destroy()
        }
        super.onDestroy()
    }
}

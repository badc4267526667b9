/*
 * Shows the vocabulary-training map as a bundled local HTML page in a WebView, fed with map JSON
 * fetched through the shared view model for the chosen level. The level list arrives first. The
 * entry with is_current == 1 picks the level, and loadMap then fetches that level's map resources.
 * mIsRefresh decides whether the result reloads the HTML page or is injected into the page already
 * shown. Taps on map items come back from JavaScript through the JsOperation bridge and are
 * recorded in the current-item fields. They then go through ResourceStatusCheckUtils, whose
 * callbacks drive the download dialog and finally open the practice screen.
 */
package com.iflytek.component_eiken.normal.home.map

import android.app.Activity
import android.content.Intent
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityWordMapBinding
import com.iflytek.component_eiken.normal.api.EikenWordMapItemResourceInfoEntity
import com.iflytek.component_eiken.normal.api.EikenWordMapResourceApiEntityWrapper
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.common.KawaiLevelData
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapPracticeActivity
import com.iflytek.component_eiken.normal.widget.SinglePopupWindow
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.isPad
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toast
import com.liulishuo.okdownload.DownloadContext
import com.lxj.xpopup.XPopup

/**
 * The activity is both the context and the status callback handed to
 * ResourceStatusCheckUtils.check, so the overrides below receive every download and unzip event.
 */
class EikenWordMapActivity : BaseActivity(),
    ResourceStatusCheckUtils.OnDownloadStatusCallback {

    private val mViewModel: EikenCommonViewModel by viewModels()

    private val currentModule = Module.Exam.VocabularyTraining

    private lateinit var mBinding: EikenActivityWordMapBinding

    //当前地图 id
    private var mCurrentId = 0

    //记录当前地图的 type
    private var mCurrentType = 0

    //记录当前地图的code码
    private var mCurrentCode: String = ""

    //记录当前地图的名称
    private var mCurrentTitle: String = ""

    //记录当前level的名称
    private var mCurrentLevelName: String = ""

    //当前页面名称
    private var mCurrentPageName: String = ""

    /**
     * Set in downloadStart and null until a download begins; the dialog's cancel listener uses it
     * to stop all tasks of the running download.
     */
    private var mCurrentDownloadContext: DownloadContext? = null

    /**
     * Created in initView; dismissProgressDialog checks isInitialized before touching it.
     */
    private lateinit var mDownloadDialog: DownloadingDialog

    //是否是刷新操作
    private var mIsRefresh = false

    //地图数据源（Json串）
    private var mResourceJson = ""

    //当前地图的级别id
    private var mCurrentLevelId = 0

    //地图级别数据源
    private var mLevelListData: MutableList<KawaiLevelData> = mutableListOf()

    /**
     * The page name becomes the prefix of the top bar title.
     */
    override fun initParams() {
        mCurrentPageName = getToStringCompat(R.string.bus_word_training)
    }

    companion object {
        // 地图Pad本地页面
        private const val H5_MAP_PATH_PAD: String =
            "file:///android_asset/h5/kawai_word_pad/index.html"

        // 地图手机本地页面
        private const val H5_MAP_PATH_PHONE: String =
            "file:///android_asset/h5/kawai_word_phone/index.html"

        /**
         * No extras are passed; the level and the map both come from the view model.
         */
        fun startWordMapActivity(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    EikenWordMapActivity::class.java
                )
            )
        }
    }

    /**
     * Returning to this screen, for example from practice, refetches the map for the same level
     * and injects it into the existing page rather than reloading the HTML.
     */
    override fun onRestart() {
        super.onRestart()
        mIsRefresh = true
        loadPageData()
    }

    /**
     * mBinding must be inflated before initWebViewConfig, which configures the WebView through it;
     * retry restarts from the level list.
     */
    override fun initView() {
        showLoading()
        setRetryClick {
            mViewModel.load()
        }
        //绑定加载布局
        mBinding = EikenActivityWordMapBinding.inflate(layoutInflater)
        setCurrentTopBarTitle()
        useRightIconToolbar(R.drawable.bus_icon_wordstudy_edit) {
            showChooseLevelPopupWindows()
        }
        mDownloadDialog = DownloadingDialog()
        mDownloadDialog.setCancelListener {
            mCurrentDownloadContext?.apply {
                ResourceStatusCheckUtils.stopAllTask(this)
            }
            dismissProgressDialog()
        }
        initWebViewConfig()
    }

    override fun initData() {
        mViewModel.kawaiLevelListData.observe(this) {
            when (it) {
                is KResult.Success -> {
                    mLevelListData = it.data.orEmpty().toMutableList()
                    // If several levels are flagged current the last one wins; if none is,
                    // mCurrentLevelId stays 0 and that is what loadMap receives.
                    mLevelListData.forEach { kawaiLevelData ->
                        if (kawaiLevelData.is_current == 1) {
                            mCurrentLevelId = kawaiLevelData.level_id
                            mCurrentLevelName = kawaiLevelData.level_title
                            setCurrentTopBarTitle()
                        }
                    }
                    // On first arrival mIsRefresh is false, so the resulting map response loads
                    // the HTML page.
                    loadPageData()
                }
                else -> {
                    showError()
                }
            }
        }
        mViewModel.load()
        mViewModel.wordMapRes.observe(this) {
            when (it) {
                is KResult.Success -> {
                    // Kept in a field so onPageFinished can inject it after any page load.
                    mResourceJson = EikenWordMapResourceApiEntityWrapper(it.data).toJson()
                    // Refresh path: the page is already up, so the flag is cleared and the data
                    // pushed straight in; the title is reset because the level may have changed.
                    if (mIsRefresh) {
                        mIsRefresh = false
                        setCurrentTopBarTitle()
                        // The resource JSON is passed to the page's initData as a single-quoted
                        // string argument, its backslashes and single quotes escaped.
                        val javaScriptStr = "javascript:initData('%s')".format(mResourceJson.replace("\\", "\\\\").replace("'", "\\'"))
                        mBinding.wordMapWv.evaluateJavascript(javaScriptStr) {
                            debugToast("Refresh successfully")
                        }
                    } else {
                        // The page only becomes visible once onPageFinished has injected the data.
                        mBinding.wordMapWv.loadUrl(if (isPad()) H5_MAP_PATH_PAD else H5_MAP_PATH_PHONE)
                    }
                }
                is KResult.Error -> {
                    // Clearing the flag means the next successful response reloads the whole page.
                    mIsRefresh = false
                    debugToast(it.errorMsg)
                    showError()
                }
                else -> {}
            }
        }
        mViewModel.commonFavoriteAction(this, currentModule)
    }

    /**
     * 控制Webview的一些基础配置
     */
    private fun initWebViewConfig() {
        mBinding.wordMapWv.apply {
            //JavaScript互相调用
            addJavascriptInterface(JsOperation(), "ELSTNative")
            //长按事件监听(屏蔽长按事件)
            setOnLongClickListener {
                return@setOnLongClickListener true
            }
            overScrollMode = WebView.OVER_SCROLL_NEVER

            webChromeClient = object : WebChromeClient() {
                // Returning true marks page console messages as handled.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    return true
                }
            }
            webViewClient = object : WebViewClient() {

                // Runs after every page load. Backslashes are doubled before quotes are escaped,
                // so a title Tom's becomes Tom\'s and the added backslash is not itself doubled;
                // showContent waits for the script to finish.
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    val javaScriptStr = "javascript:initData('%s')".format(mResourceJson.replace("\\", "\\\\").replace("'", "\\'"))
                    mBinding.wordMapWv.evaluateJavascript(javaScriptStr) {
                        showContent(mBinding.root)
                    }
                }

                // Returning false lets the WebView follow every navigation itself.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return false
                }
            }
        }
    }

    inner class JsOperation {
        @JavascriptInterface
        fun returnCode(data: String) {
            // Repeated taps within the fast-click window are dropped before any parsing.
            if (isFastClick()) return
            LogFactory.i(TAG, "data:$data")
            LogFactory.i(TAG, "js thread:${Thread.currentThread().name}")
            // These fields are written here and read later by jump after the download finishes, so
            // they must describe the last tapped item.
            val itemEntity = data.parseJson(EikenWordMapItemResourceInfoEntity::class.java)
            mCurrentCode = itemEntity.res_code
            mCurrentTitle = itemEntity.res_title
            mCurrentId = itemEntity.res_id
            mCurrentType = itemEntity.res_type
            handleClickedEvent(itemEntity)
        }
    }

    /**
     * 对地图上点击的 item 进行处理(较复杂)
     */
    private fun handleClickedEvent(itemEntity: EikenWordMapItemResourceInfoEntity) = runOnUiThread {
        val downloadList: MutableList<DownloadResEntity> = mutableListOf()
        // The module name comes from res_type, so each resource type has its own zip and base
        // directories.
        val moduleName = EikenPathUtils.translateId2Str(mCurrentType)
        //单个地图压缩包路径
        val resZipPath =
            EikenPathUtils.KAWAI_MAIN_MODULE_RES_ZIP_PATH(
                moduleName, mCurrentCode
            )
        //压缩包所在的模块根目录
        val basePath =
            EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(
                moduleName
            )
        downloadList.add(
            DownloadResEntity(
                itemEntity.res_zip_url,
                resZipPath,
                basePath,
                false,
                mCurrentCode,
                itemEntity.res_version,
                2
            )
        )
        //判断本地是否已下载过资源压缩包
        ResourceStatusCheckUtils.check(this, downloadList, this)
    }

    /**
     * 进度回调
     */
    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    /**
     * A failed download dismisses the dialog and never reaches jump.
     */
    override fun downloadError() {
        dismissProgressDialog()
        toast(R.string.bus_download_error)
    }

    /**
     * The context is stored before the dialog is shown so a cancel can stop this download.
     */
    override fun downloadStart(context: DownloadContext) {
        mCurrentDownloadContext = context
        mDownloadDialog.showDialog(supportFragmentManager)
    }

    override fun downloadCancel() {
        dismissProgressDialog()
    }

    override fun downloadFinished() {

    }

    override fun unZipping() {
        //设置状态为解压中
        mDownloadDialog.setStatus(2)
    }

    override fun unZipCompleted() {

    }

    override fun unZipError() {
        toast(R.string.bus_unzip_error)
        dismissProgressDialog()
    }

    /**
     * The only path to the practice screen; it uses the item fields recorded by returnCode.
     */
    override fun allProcessDown() {
        dismissProgressDialog()
        jump()
    }

    private fun jump() {
        EikenMapPracticeActivity.startEikenMapPracticeAct(
            this,
            CommonJumpParams(
                mCurrentId,
                mCurrentCode,
                title = mCurrentTitle
            ),
            mCurrentType
        )
    }

    private fun dismissProgressDialog() {
        // Skips dismissal when the dialog was never created or is not currently attached.
        if (::mDownloadDialog.isInitialized && mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean = false

    private fun setCurrentTopBarTitle() {
        // Before the level list arrives the level name is empty, so the title ends with a dash.
        setTopBarTitle("$mCurrentPageName-$mCurrentLevelName")
    }

    private fun showChooseLevelPopupWindows() {

        val singlePopupWindow =
            SinglePopupWindow(
                this,
                mCurrentLevelId,
                mLevelListData as ArrayList<KawaiLevelData>
            )
        singlePopupWindow.setCallback(object : SinglePopupWindow.OnItemCallback {
            // Picking the level already shown does nothing; a different one updates the id and
            // name and then refetches.
            override fun onItemChoose(pos: Int) {
                mLevelListData.getOrNull(pos).apply {
                    if (mCurrentLevelId != this?.level_id) {
                        mCurrentLevelId = this?.level_id.orZero()
                        mCurrentLevelName = this?.level_title.orEmpty()
                        refreshData()
                    }
                }
            }
        })
        // Shows the level picker over the toolbar without a shadow background.
        XPopup.Builder(this)
            .hasShadowBg(false)
            .navigationBarColor(getColorCompat(R.color.base_theme_color))
            .asCustom(singlePopupWindow)
            .show()

    }

    /**
     * 刷新请求
     */
    private fun refreshData() {
        // Shares the refresh flag with onRestart, so the response is injected rather than
        // reloaded.
        mIsRefresh = true
        loadPageData()
    }

    private fun loadPageData() {
        // The response arrives in the wordMapRes observer set up in initData.
        mViewModel.loadMap(mCurrentLevelId)
    }

    override fun onDestroy() {
        dismissProgressDialog()
        // The WebView is blanked, cleared and destroyed before super.onDestroy, after the download
        // dialog has been dismissed.
        with(mBinding.wordMapWv) {
            removeCallbacks(null)
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(true)
            destroy()
        }
        super.onDestroy()
    }

}

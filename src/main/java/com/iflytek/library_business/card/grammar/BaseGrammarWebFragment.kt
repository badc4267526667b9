/*
 * Shows a grammar introduction either as a vertical list of pictures or as a web page, depending
 * on the GrammarWebData passed in the arguments. onViewCreated first reads the arguments through
 * initParams and then sets up the list and its image viewer, with loading shown. lazyInit later
 * chooses the mode and replaces the loading state with the binding root. Subclasses can supply
 * parentPath as the base for the web path and can override initParams.
 */
package com.iflytek.library_business.card.grammar

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.card.adapter.GrammarPictureAdapter
import com.iflytek.library_business.databinding.BusFragmentGrammarWebBinding
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.CompatSmartGlideImageLoader
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.lxj.xpopup.XPopup

/**
 * 基础部分的父类
 */
open class BaseGrammarWebFragment : LazyLoadFragment(){
    private val mBinding:BusFragmentGrammarWebBinding by lazy { BusFragmentGrammarWebBinding.inflate(layoutInflater) }
    private val mAdapter = GrammarPictureAdapter()
    /**
     * Holds the picture addresses shown by the adapter; the image viewer gets a copy taken at
     * click time.
     */
    private val mDataList = mutableListOf<String>()
    /**
     * Empty string when the argument is absent; kept protected so subclasses can read it.
     */
    protected var mResourceCode = ""
    private var mIntroductionData : GrammarWebData? = null
    companion object{
        const val COMMON_KEY = "common_key"
        const val RESOURCE_CODE = "resourceCode"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
    }

    override fun lazyInit() {
        // A missing data object, or a null or empty picture list, falls back to web mode; pictures
        // win only when at least one is present.
        if (mIntroductionData?.picture.isNullOrEmpty()){
            initWebView()
        }else{
            initPicView()
        }
        // Runs after either branch so the content replaces the loading state set in initView.
        showContent(mBinding.root)
    }

    override fun refreshPage() {}

    /**
     * Defaults to an empty prefix, so the data path is used on its own unless a subclass overrides
     * this.
     */
    open fun parentPath(): String {
        return ""
    }

    /**初始化界面*/
    private fun initView(){
        // Stays visible until lazyInit calls showContent.
        showLoading()
        mBinding.run {
            grammarGalleryRv.run {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(SpaceVerticalDecoration(dp2pxInt(14.0F)))
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemChildClickListener
            if (view is ImageView){
                XPopup.Builder(context).asImageViewer(
                    view, //srcView
                    position,
                    mDataList.toList(),
                    false,
                    false,
                    -1, -1, -1,
                    false,//isShowSaveButton
                    Color.BLACK, //backgroundColor
                    { popupView, pos ->
                        val srcView = adapter.getViewByPosition(pos, view.id)
                        // When the viewer pages to another picture, the matching row's ImageView
                        // becomes the source view; if that row gives no ImageView, the source is
                        // left unchanged.
                        if (srcView is ImageView) popupView.updateSrcView(srcView)
                    },//srcViewUpdateListener
                    CompatSmartGlideImageLoader(true, R.color.base_color_white),
                    null
                ).show()
            }
        }
    }

    /**初始化图片页面*/
    private fun initPicView(){
        mBinding.grammarGalleryRv.visibility = View.VISIBLE
        mBinding.grammarIntroduceWv.visibility = View.GONE
        // Appends to the shared list; an absent picture list adds nothing.
        mDataList.addAll(mIntroductionData?.picture ?: listOf())
        mAdapter.setNewInstance(mDataList)
    }

    /**初始化WebView页面*/
    private fun initWebView(){
        mBinding.grammarGalleryRv.visibility = View.GONE
        mBinding.grammarIntroduceWv.visibility = View.VISIBLE
        // The web address is parentPath joined by splice with the data's path, which may be null.
        val url = parentPath().splice(mIntroductionData?.path)
        mBinding.grammarIntroduceWv.run {
            settings.setDefaultTextEncodingName("UTF-8")//设置页面编码
            settings.setAllowFileAccess(true)// 设置允许访问文件数据
            // Zero is a fully transparent colour, so the fragment background shows through.
            setBackgroundColor(0)// 背景透明

            loadUrl(url)
            webChromeClient = object : WebChromeClient() {
                //屏蔽console日志
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?) = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // After each page load, calls the page's own setFontFamily script with the
                    // bundled font asset, so it only takes effect if the page defines that
                    // function.
                    loadUrl("javascript:setFontFamily('file:///android_asset/font/MPLUSRounded1c-Regular.ttf')")
                }
            }
        }
    }

    protected open fun initParams(){
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        //获取 path 及 picList 进行操作
        mIntroductionData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(COMMON_KEY, GrammarWebData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(COMMON_KEY) as? GrammarWebData
        }

    }
}

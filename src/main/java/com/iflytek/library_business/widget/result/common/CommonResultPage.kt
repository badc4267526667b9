/*
 * Hosts a result screen inside a shared parent layout that holds a content container and a
 * next-chapter button. initView shows loading, sets the top bar texts and wires the right title to
 * rightJumpAction and the button to loadNextChapterData. Subclasses later pass their data to
 * initContentView, which stores the wrapper, shows or hides the right title from mShowDynamicPage
 * and calls freshEvent when that flag is true. showContent swaps the subclass view into the
 * container and then shows the parent root. Calling coverDefaultRightTitleStrategy switches off
 * the automatic right-title handling in initContentView.
 */
package com.iflytek.library_business.widget.result.common

import android.view.View
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonResultBasePageBinding
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

abstract class CommonResultPage<D : CommonResultEntityWrapper> : BaseActivity() {
    /**
     * Stays null until initContentView or a subclass assigns it.
     */
    var mDataWrapper: D? = null
        protected set
    private val mParentBinding by lazy {
        BusActivityCommonResultBasePageBinding.inflate(layoutInflater)
    }

    /**
     * Set to true by coverDefaultRightTitleStrategy and never reset, so from then on
     * initContentView leaves the right title as it was.
     */
    private var mRTCustomStrategy = false

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * 是否展示动态页面(闪动)
     */
    protected var mShowDynamicPage = true

    protected fun showDynamicPage(show: Boolean) {
        mShowDynamicPage = show
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initView() {
        showLoading()
        setTopBarTitle(getString(R.string.bus_result_page_title))
        setRightTitle(getString(R.string.bus_result_button_repeat))
        setRightTitleClickEvent { rightJumpAction() }
        // Wrapped in ClickProxy with an interval of 1000L.
        mParentBinding.btnNextChapter.setOnClickListener(ClickProxy({
            loadNextChapterData()
        }, interval = 1000L))
    }

    /**
     * 加载下一章节的数据
     */
    protected open fun loadNextChapterData() {

    }

    protected open fun initContentView(data: D) {
        mDataWrapper = data
        // Runs only while no custom strategy is set. With the default true flag the right title is
        // shown; after showDynamicPage(false) it is hidden.
        if (!mRTCustomStrategy) {
            showRightTitle(mShowDynamicPage)
        }
        val mShowDynamicPage = mShowDynamicPage
        // freshEvent runs only after mDataWrapper is assigned, so overrides can read the new data.
        if (mShowDynamicPage) {
            freshEvent()
        }
    }

    override fun showContent(view: View) {
        // Clearing first keeps exactly one child, so a second call replaces the earlier view
        // instead of stacking it.
        mParentBinding.container.removeAllViews()
        mParentBinding.container.addView(view)
        // The base class receives the parent root rather than the child view, so the next-chapter
        // button stays on screen.
        super.showContent(mParentBinding.root)
    }

    abstract fun rightJumpAction()

    protected open fun freshEvent() {

    }

    /**
     * 展示下一章节按钮
     */
    protected fun showNextChapterButton(isShow: Boolean) {
        mParentBinding.btnNextChapter.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 使 #showRightTitle(show:boolean) 的 show 失效，防止 [initContentView] 重刷状态
     * 比如在 [initContentView] 之前就已经设置了 #showRightTitle 为 false ，然后又在 [initContentView] 处通过 #showRightTitle(show:boolean) 再显示处理，
     * 这里可以使 #showRightTitle(show:boolean) 的 show 失效，从而达到想要结果
     */
    fun coverDefaultRightTitleStrategy(show: Boolean) {
        // The flag is set before showing so a later initContentView cannot override this choice.
        mRTCustomStrategy = true
        showRightTitle(show)
    }
}

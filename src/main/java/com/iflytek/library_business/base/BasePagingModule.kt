/*
 * Links a paging adapter's load-more module with a SwipeRefreshLayout so that pull-to-refresh and
 * load-more do not run together. Setting the adapter or the swipe view immediately attaches its
 * listeners, and init lets callers do this and set both callbacks in one block. A refresh first
 * disables load-more and then calls the pull callback. A load-more first hides the refresh spinner
 * and then calls the load-more callback. Callers report each page's result through pagingEnd,
 * pagingComplete or pagingFail.
 */
package com.iflytek.library_business.base

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

/**
 *  职责:
 * 1. 管理分页加载
 * 2. 管理下拉刷新
 * 3. 封装部分更进一步的api使用
 */
class BasePagingModule<T> {

    /**
     * 加载更多 刷新回调
     */
    private var mLoadMoreRefreshL: (() -> Unit)? = null

    /**
     * 下拉刷新 回调
     */
    private var mPullRefreshL: (() -> Unit)? = null

    /**
     * 具备分页的 适配器
     */
    private var mAdapter: BasePagingAdapter<T>? = null
        set(value) {
            // The field is assigned before setup runs because initLoadMoreModule reads mAdapter;
            // in the other order it would configure the previous adapter.
            field = value
            initLoadMoreModule()
        }


    /**
     * 下拉刷新 控件
     */
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
        set(value) {
            // Same ordering as the adapter setter: initSwipeModule reads mSwipeRefreshLayout, so
            // the field must already hold the new view.
            field = value
            initSwipeModule()
        }

    /**
     * DSL
     */
    fun init(func: BasePagingModule<T>.() -> Unit): BasePagingModule<T> {
        // The block runs with this module as receiver, and the module is returned so the call can
        // be chained.
        this.func()
        return this
    }

    /**
     * 注入适配器
     */
    fun setAdapter(adapter: BasePagingAdapter<T>) {
        this@BasePagingModule.mAdapter = adapter
    }

    /**
     * 注入 控件
     */
    fun setSwipeView(swipeView: SwipeRefreshLayout?) {
        this@BasePagingModule.mSwipeRefreshLayout = swipeView
    }

    private fun initLoadMoreModule() {
        // When the adapter has no loadMoreModule, nothing is wired and the later paging calls do
        // nothing.
        this.mAdapter?.loadMoreModule?.also { module ->
            module.loadMoreView = BasePagingLoadMoreView()
            module.setOnLoadMoreListener {
                loadMoreAction()
            }
            module.isAutoLoadMore = true
            module.isEnableLoadMoreIfNotFullPage = false
        }
    }

    private fun initSwipeModule() {
        this.mSwipeRefreshLayout?.also { swipe ->

            swipe.setColorSchemeColors(getColorCompat(R.color.base_theme_color))
            swipe.setOnRefreshListener {
                refreshAction()
            }
        }
    }

    /**
     * This disables load-more, and nothing in this class turns it back on, so code outside this
     * class must re-enable it after the refresh.
     */
    private fun refreshAction() {
        //先关闭 加载更多
        this@BasePagingModule.mAdapter?.loadMoreModule?.also { module ->
            module.isEnableLoadMore = false
        }
        //再刷新
        this@BasePagingModule.mPullRefreshL?.invoke()
    }

    /**
     * pullRefreshEnable(false) only hides the spinner; the refresh listener stays attached.
     */
    private fun loadMoreAction() {
        //先关闭刷新
        pullRefreshEnable(false)
        //在加载
        this@BasePagingModule.mLoadMoreRefreshL?.invoke()
    }

    /**
     * 分页 - 数据结束
     */
    fun pagingEnd(
        gone: Boolean = false
    ) {
        mAdapter?.also {
            it.loadMoreModule?.loadMoreEnd(gone)
        }
    }

    /**
     * 当前分页 正常回调
     */
    fun pagingComplete() {
        mAdapter?.also {
            it.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 分页错误
     */
    fun pagingFail() {
        mAdapter?.also {
            it.loadMoreModule?.loadMoreFail()
        }
    }

    /**
     * 下拉刷新 状态变更
     */
    fun pullRefreshEnable(enable: Boolean) {
        mSwipeRefreshLayout?.also {
            // Setting isRefreshing in code only shows or hides the indicator and does not call the
            // refresh listener.
            it.isRefreshing = enable
        }
    }

    /**
     * 设置 加载更多的回调
     */
    fun setLoadMoreRefreshCallback(func: () -> Unit) {
        // The callbacks are read only when an event fires, so they may be set before or after the
        // views, and a later call replaces the earlier callback.
        mLoadMoreRefreshL = func
    }

    /**
     * 设置下拉刷新 回调
     */
    fun setPullRefreshCallback(func: () -> Unit) {
        mPullRefreshL = func
    }

}

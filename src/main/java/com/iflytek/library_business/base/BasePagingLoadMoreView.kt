/*
 * Supplies the footer view for paging lists. getRootView inflates bus_layout_paging_load_more, and
 * the other overrides return its loading, complete, end and fail views by id. The library base
 * class switches between these views as the load-more state changes.
 */
package com.iflytek.library_business.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R

/**
 * 分页列表底部的 加载中/加载完成/没有更多/加载失败 视图
 */
class BasePagingLoadMoreView : BaseLoadMoreView() {

    /**
     * Inflated without attaching to the parent, so the adapter adds the view itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.bus_layout_paging_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}

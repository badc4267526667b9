package com.iflytek.library_business.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 具备分页(加载更多)能力的适配器，配合 [BasePagingModule] 使用
 */
abstract class BasePagingAdapter<T>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId), LoadMoreModule

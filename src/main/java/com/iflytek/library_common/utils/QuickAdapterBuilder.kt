/*
 * Collects a row layout, a bind callback and an init callback; build() turns them into an
 * anonymous BaseQuickAdapter that runs the init callback during construction and forwards each row
 * bind, with the adapter's context, to the bind callback.
 */
package com.iflytek.library_common.utils

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

typealias  BindViewHolder <T> = (context: Context, holder: BaseViewHolder, itemData: T) -> Unit
typealias InitAction <T> = (adapter: BaseQuickAdapter<T,BaseViewHolder>) -> Unit

class QuickAdapterBuilder<T> {
    /**
     * Stays 0 if setLayout is not called before build().
     */
    private var layoutId: Int = 0
    private var convert: BindViewHolder<T>? = null
    private var initAction: InitAction<T>? = null

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }
    fun onBind(convert:BindViewHolder<T>){
        this.convert=convert
    }

    fun init(initAction:InitAction<T>?){
        this.initAction=initAction
    }

    /**
     * The layout id and init callback are read once, when build() runs, but convert is read from
     * the builder on every bind, so a later onBind also affects adapters already built.
     */
    internal fun build(): BaseQuickAdapter<T, BaseViewHolder> = object :
        BaseQuickAdapter<T, BaseViewHolder>(layoutId) {
        init {

            initAction?.invoke(this)
        }


        override fun convert(holder: BaseViewHolder, item: T) {
            convert?.invoke(context,holder,item)
        }

    }
}

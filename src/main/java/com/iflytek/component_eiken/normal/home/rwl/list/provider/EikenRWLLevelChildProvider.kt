/*
 * Binds one child row of the expandable level list, showing a unit's title and progress, and
 * passes taps on the row to a single optional listener set through setItemClickListener.
 */
package com.iflytek.component_eiken.normal.home.rwl.list.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenRWLLevelChildEntity

class EikenRWLLevelChildProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.eiken_item_rwl_level_child

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws for any other node type, so only child entities may carry this
        // provider's view type of 2.
        val entity = item as EikenRWLLevelChildEntity
        helper.setText(R.id.rwlChildTitle, entity.unitTitle)
        helper.setText(R.id.rwlChildProgress, entity.unitProgress)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        mListener?.invoke(data as EikenRWLLevelChildEntity)
    }

    /**
     * Stays null until setItemClickListener is called, so taps before that do nothing; a later
     * call replaces the earlier listener.
     */
    private var mListener: ((data: EikenRWLLevelChildEntity) -> Unit)? = null

    fun setItemClickListener(action: (data: EikenRWLLevelChildEntity) -> Unit) {
        mListener = action
    }
}

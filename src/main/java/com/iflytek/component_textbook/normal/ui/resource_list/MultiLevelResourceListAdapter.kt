/*
 * Binds each MultiLevelChildModel row through the shared commonMultiLevelChildModelHolder helper,
 * then adjusts only the row's bottom margin.
 */
package com.iflytek.component_textbook.normal.ui.resource_list

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.library_base.dp2pxInt

class MultiLevelResourceListAdapter: BaseQuickAdapter<MultiLevelChildModel, BaseViewHolder>(R.layout.tb_item_multi_level_resource_list) {


    override fun convert(holder: BaseViewHolder, item: MultiLevelChildModel) {
        context.commonMultiLevelChildModelHolder(holder, item)
        val itemRoot = holder.getView<ConstraintLayout>(R.id.itemRoot)
        val layoutParams = itemRoot.layoutParams as RecyclerView.LayoutParams
        // Only the last row gets a 12dp bottom margin. Every other row is set back to 0
        // explicitly, because a recycled view keeps whatever margin it had before.
        layoutParams.bottomMargin = if (holder.layoutPosition == data.lastIndex) 12f.dp2pxInt() else 0
        itemRoot.layoutParams = layoutParams
    }
}

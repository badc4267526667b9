/*
 * Binds the parent rows of the expandable level list, showing the level title and total progress,
 * and tints the title with the theme colour while the row is expanded. A tap on an expanded row
 * collapses it, and a tap on a collapsed row expands it and asks the adapter to collapse the other
 * expanded nodes.
 */
package com.iflytek.component_eiken.normal.home.rwl.list.provider

import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenRWLLevelParentEntity

class EikenRWLLevelParentProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.eiken_item_rwl_level_parent

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as EikenRWLLevelParentEntity
        helper.setText(R.id.rwlParentTitle, entity.title)
        helper.setText(R.id.rwlParentTotalProgress, entity.progress)
        // The colour is chosen from isExpanded at bind time, so the tint only changes once the
        // adapter rebinds this row after it expands or collapses.
        helper.setTextColorRes(R.id.rwlParentTitle, if (entity.isExpanded) R.color.base_theme_color else R.color.common_title)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Nodes that are not BaseExpandNode are ignored, and a null adapter makes the tap a no-op.
        if (data is BaseExpandNode) {
            if (data.isExpanded) {
                getAdapter()?.expandOrCollapse(position)
            } else {
                getAdapter()?.expandAndCollapseOther(position, notify = true, animate = true)
            }
        }
    }
}

/*
 * Binds and handles clicks for parent rows of an expandable result list. convert shows the title
 * and score, and uses the expanded state to pick the title color and the arrow icon. onClick sets
 * the view model's audio player action, then expands or collapses the tapped row through the
 * adapter.
 */
package com.iflytek.component_homework.normal.subject.process.result.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.process.HwProcessResultParentEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.library_common.utils.getColorCompat

class HwProcessParentProvider(private val viewModel: HwProcessViewModel) : BaseNodeProvider() {
    /**
     * The node adapter routes nodes whose view type is 16 to this provider.
     */
    override val itemViewType: Int = 16
    override val layoutId: Int = R.layout.hw_item_process_result_parent_node

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is HwProcessResultParentEntity) {
            helper.setText(R.id.tvTitle, item.title)
            helper.setText(R.id.score, item.score)
            if (item.isExpanded) {
                helper.setTextColor(R.id.tvTitle, getColorCompat(R.color.base_theme_color))
                helper.setImageResource(R.id.ivArray, R.drawable.bus_baseline_keyboard_arrow_up_24)
            } else {
                helper.setTextColor(R.id.tvTitle, getColorCompat(R.color.bus_text_black))
                helper.setImageResource(R.id.ivArray, R.drawable.bus_baseline_keyboard_arrow_down_24)
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Non-parent nodes stop after the default click handling, so the audio action stays
        // unchanged.
        if (data !is HwProcessResultParentEntity) {
            return
        }
        // This is set on every parent-row click, before the row is toggled.
        viewModel.audioPlayerAction.value = 2
        // An open row simply collapses, while a closed row expands and collapses the other open
        // rows.
        if (data.isExpanded) {
            getAdapter()?.expandOrCollapse(position)
        } else {
            getAdapter()?.expandAndCollapseOther(position, true, true, true, true)
        }
    }

}

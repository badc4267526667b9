/*
 * Renders a parent row of a multi-level resource tree and handles taps on it. A tapped row that
 * has children is expanded or collapsed through the owning node adapter. A row without children is
 * passed to the callback set by setParentClickEvent.
 */
package com.iflytek.component_textbook.normal.ui.resource_list

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.library_common.utils.getColorCompat

class MultiLevelResourceParentAdapter : BaseNodeProvider() {
    /**
     * Defaults to a no-op, so taps on childless rows do nothing until setParentClickEvent is
     * called.
     */
    private var parentClickAction: (MultiLevelParentModel) -> Unit = {}

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.tb_item_multi_level_resource_parent

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val parentModel =
            item as? MultiLevelParentModel ?: return
        helper.setText(R.id.itemNameTv, parentModel.nodeName)
        val itemTextColorId = if (parentModel.isExpanded) {
            R.color.common_theme
        } else {
            R.color.common_title
        }
        helper.setTextColor(R.id.itemNameTv, itemTextColorId.getColorCompat())
        // A rate of 0 shows the untrained string instead of "0%"; any other value, e.g. 45, shows
        // as "45%".
        val completedRateText = if (parentModel.completedRate == 0) {
            context.getString(R.string.bus_str_untrain)
        } else {
            "${parentModel.completedRate}%"
        }
        helper.setText(R.id.completedRateTv, completedRateText)

        // True hides the completed label, so the label shows only when the rate is exactly 100.
        val icId = parentModel.completedRate != 100
        helper.setGone(R.id.completedLabelIv, icId)
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        val parentModel =
            data as? MultiLevelParentModel ?: return

        val childNode = data.childNode
        // Null or empty children mark a leaf row, which goes to the callback instead of toggling
        // expansion.
        if (!childNode.isNullOrEmpty()) {
            if (parentModel.isExpanded) {
                getAdapter()?.collapse(position)
            } else {
                getAdapter()?.expandAndCollapseOther(position)
            }
        } else {
            parentClickAction.invoke(parentModel)
        }
    }

    fun setParentClickEvent(action: (MultiLevelParentModel) -> Unit) {
        this.parentClickAction = action
    }
}

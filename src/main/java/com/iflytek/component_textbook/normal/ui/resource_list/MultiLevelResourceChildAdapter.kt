/*
 * Draws second-level rows by passing the cell contents to commonMultiLevelChildModelHolder and
 * marking the last child under each parent. Clicks are throttled with isFastClick and then sent to
 * the callback that the outer adapter sets through setChildClickEvent.
 */
package com.iflytek.component_textbook.normal.ui.resource_list

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero

class MultiLevelResourceChildAdapter : BaseNodeProvider() {

    /**
     * This value equals MultiLevelResourceAdapter.LEVEL_CHILD.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.tb_item_multi_level_resource_child

    private var childClickAction: (MultiLevelChildModel) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val model = (item as? MultiLevelChildModel) ?: return
        context.commonMultiLevelChildModelHolder(helper, model)
        getAdapter()?.also { adapter ->
            val parentIndex = adapter.findParentNode(helper.layoutPosition)
            val end = parentIndex + (adapter.getItemOrNull(parentIndex)?.childNode?.size.orZero())
            helper.setGone(R.id.bgView, end != helper.layoutPosition)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val model = (data as? MultiLevelChildModel) ?: return
        // Repeated clicks that isFastClick flags are dropped after the base handling has run.
        if (isFastClick()) return
        childClickAction(model)
    }

    fun setChildClickEvent(action: (MultiLevelChildModel) -> Unit) {
        childClickAction = action
    }

}

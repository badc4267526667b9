/*
 * Binds the expandable parent row of the read-write result list, showing its title, total score
 * and an up or down arrow for the expanded state, and toggles its children through the owning node
 * adapter when the row is clicked.
 */
package com.iflytek.component_aicourse.activity.result_detail

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLLevelParentEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_PARENT

/**
 * @desc 读写类型 父条目 二级标题可以展开
 */
class ACRWLResultParentProvider : BaseNodeProvider() {
    /**
     * Must equal the LEVEL_PARENT value that the adapter's getItemType returns for parent
     * entities, or this provider is never chosen for them.
     */
    override val itemViewType: Int = LEVEL_PARENT

    override val layoutId: Int = R.layout.ac_item_rwl_level_parent

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as AcRWLLevelParentEntity
        helper.setText(R.id.rwlParentTitle, entity.title)
        helper.setText(R.id.rwlParentTotalScore, entity.score)

        if (entity.isExpanded) {
            helper.setImageResource(R.id.rwlParentArrow, R.drawable.ac_vector_arrow_up)
        } else {
            helper.setImageResource(R.id.rwlParentArrow, R.drawable.ac_vector_arrow_down)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Clicks on nodes that cannot expand are ignored.
        if (data !is BaseExpandNode) return
        if (data.isExpanded) {
            // A row that is already open just collapses.
            getAdapter()?.expandOrCollapse(position)
        } else {
            // A closed row expands with animation and notification, and the adapter collapses any
            // other open node, so opening one parent closes the rest.
            getAdapter()?.expandAndCollapseOther(position, animate = true, notify = true)
        }
    }
}

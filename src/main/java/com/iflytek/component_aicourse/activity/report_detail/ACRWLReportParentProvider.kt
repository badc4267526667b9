/*
 * Binds a level-parent row of the report list, showing its title, star rating, a pass or no-pass
 * icon and an expand arrow that matches the node's expanded state. Taps on the arrow toggle the
 * node through the owning adapter. Taps on the play icon hand the entity to the optional listener
 * given at construction.
 */
package com.iflytek.component_aicourse.activity.report_detail

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLLevelParentEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_PARENT
import com.iflytek.component_aicourse.utils.setRating

class ACRWLReportParentProvider(private val playListener: ((AcRWLLevelParentEntity) -> Unit)? = null) :
    BaseNodeProvider() {

    override val itemViewType: Int
        get() = LEVEL_PARENT
    override val layoutId: Int
        get() = R.layout.ac_item_rwl_report_parent

    /**
     * Registering these ids makes the adapter route taps on them to onChildClick below; without it
     * neither icon reacts.
     */
    init {
        addChildClickViewIds(R.id.iv_expand)
        addChildClickViewIds(R.id.iv_play)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as AcRWLLevelParentEntity
        helper.setText(R.id.tv_parent_title, data.title)
        helper.setRating(R.id.testing_stars, data.stars)

        // Only an isPass of exactly 0 shows the no-pass icon; any other value shows the pass icon.
        if (data.isPass == 0) {
            helper.setImageResource(R.id.iv_passed, R.mipmap.ac_course_nopass)
        } else {
            helper.setImageResource(R.id.iv_passed, R.mipmap.ac_course_pass)
        }

        // The arrow icon is chosen from the state at bind time, so it stays correct when the row
        // is rebound after a toggle.
        if (item.isExpanded) {
            helper.setImageResource(R.id.iv_expand, R.mipmap.ac_report_expland)
        } else {
            helper.setImageResource(R.id.iv_expand, R.mipmap.ac_report_close)
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        when (view.id) {
            R.id.iv_expand -> {
                if (data !is BaseExpandNode) {
                    return
                }
                // An expanded node is simply collapsed, while a collapsed one is opened and the
                // adapter closes the other expanded nodes.
                if (data.isExpanded) {
                    getAdapter()?.expandOrCollapse(position)
                } else {
                    // 展开当前节点，折叠其他节点
                    getAdapter()?.expandAndCollapseOther(position,
                        animate = true, notify = true)
                }
            }
            R.id.iv_play -> {
                // Taps from nodes that are not level parents are ignored, so the listener only
                // ever receives AcRWLLevelParentEntity.
                if (data is AcRWLLevelParentEntity) {
                    playListener?.invoke(data)
                }
            }
        }
    }
}

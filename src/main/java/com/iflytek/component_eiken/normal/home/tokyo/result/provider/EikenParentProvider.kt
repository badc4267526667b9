/*
 * Binds a collapsible group header in the result list and toggles it on click. convert shows the
 * title and score, and paints expanded groups with the theme color and an up arrow and collapsed
 * ones with black text and a down arrow. onClick sets the view model's audioPlayerAction to 2
 * first. It then asks the adapter to collapse an open group, or to open a closed one while closing
 * the others.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoLevelParentEntity
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.library_common.utils.getColorCompat

class EikenParentProvider(private val viewModel: EikenTokyoViewModel) : BaseNodeProvider() {

    /**
     * View type -1 must stay distinct from the types used by the sibling providers (-2, -3 and
     * 107) so each node reaches its own provider.
     */
    override val itemViewType: Int
        get() = -1
    override val layoutId: Int
        get() = R.layout.bus_review_result_subtitle

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other class are left unbound.
        val entity = item as? EikenTokyoLevelParentEntity ?: return
        helper.setText(R.id.tvTitle, entity.title)
        helper.setText(R.id.score, entity.score)
        if (entity.isExpanded) {
            helper.setTextColor(R.id.tvTitle, getColorCompat(R.color.base_theme_color))
            helper.setImageResource(R.id.ivArray, R.drawable.bus_baseline_keyboard_arrow_up_24)
        } else {
            helper.setTextColor(R.id.tvTitle, getColorCompat(R.color.bus_text_black))
            helper.setImageResource(R.id.ivArray, R.drawable.bus_baseline_keyboard_arrow_down_24)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val item = (data as? EikenTokyoLevelParentEntity) ?: return
        //展开或收起前通知播放器
        viewModel.audioPlayerAction.value = 2
        if (item.isExpanded) {
            getAdapter()?.expandOrCollapse(position)
        } else {
            getAdapter()?.expandAndCollapseOther(position)
        }
    }
}

/*
 * Binds FreeReadingItem rows into a quick-adapter list. Each row shows the resource title and a
 * checkbox image whose visibility and drawable follow selectedStatus. The title edit icon and the
 * delete button are registered as child-click views, so taps on them reach the adapter's
 * child-click listener.
 */
package com.iflytek.component_skillup.skillup.free_reading

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.entity.FreeReadingItem

/**
 *    desc   : 列表Adapter
 */
class SuFreeReadingItemAdapter :
    BaseQuickAdapter<FreeReadingItem, BaseViewHolder>(
        R.layout.su_item_free_reading_item, null
    ) {
    init {
        addChildClickViewIds(
            R.id.titleEditIv,
            R.id.deleteBtn
        )
    }

    override fun convert(holder: BaseViewHolder, item: FreeReadingItem) {
        holder.setText(R.id.titleTv, item.resourceInfo.resourceTitle)
        // 0: unchecked, 1: checked, otherwise the checkbox is hidden
        when (item.selectedStatus) {
            0 -> {
                // Both visible branches reset visibility because row holders are reused and may
                // come from a row where the checkbox was hidden.
                holder.setGone(R.id.checkBox, false)
                holder.setImageResource(R.id.checkBox,R.drawable.bus_bg_msg_unchecked)
            }
            1 -> {
                holder.setGone(R.id.checkBox, false)
                holder.setImageResource(R.id.checkBox,R.drawable.bus_bg_msg_checked)
            }
            else -> {
                holder.setGone(R.id.checkBox, true)
            }
        }
    }
}

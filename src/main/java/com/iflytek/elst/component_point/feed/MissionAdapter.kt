/*
 * Binds MissionItemEntity rows into point_item_mission, filling the text fields and styling the
 * action button by status. It also registers the button for child-click callbacks. A partial
 * rebind path restyles only the button when the first payload is itself a MissionItemEntity, so a
 * status change can refresh without rebinding the whole row.
 */
package com.iflytek.elst.component_point.feed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.elst.component_point.R
import com.iflytek.library_common.utils.getColorCompat

class MissionAdapter : BaseQuickAdapter<MissionItemEntity, BaseViewHolder>(R.layout.point_item_mission) {

    init {
        // Registers actionBtn so that its taps reach the adapter's child click listener rather
        // than the item click listener.
        addChildClickViewIds(R.id.actionBtn)
    }

    override fun convert(holder: BaseViewHolder, item: MissionItemEntity) {
        holder.setText(R.id.itemContent, item.content)
        holder.setText(R.id.pointTotal, item.pointTotal.toString())

        val btn = holder.getView<TextView>(R.id.actionBtn)
        bindActionButton(btn, item)
    }

    private fun bindActionButton(btn: TextView, item: MissionItemEntity) {
        btn.text = item.actionButton
        // GROWING reuses the budding background and subtitle color, so it looks the same as
        // BUDDING; BLOSSOMING is the only status shown here with white text.
        when (item.status) {
            MissionItemStatus.BUDDING -> {
                btn.setBackgroundResource(R.drawable.point_bg_item_mission_budding)
                btn.setTextColor(getColorCompat(R.color.common_subtitle))
            }

            MissionItemStatus.BLOSSOMING -> {
                btn.setBackgroundResource(R.drawable.point_bg_item_mission_blossoming)
                btn.setTextColor(getColorCompat(R.color.common_white))
            }

            MissionItemStatus.PICKED -> {
                btn.setBackgroundResource(R.drawable.point_bg_item_mission_picked)
                btn.setTextColor(getColorCompat(R.color.common_subtitle))
            }

            MissionItemStatus.GROWING -> {
                btn.setBackgroundResource(R.drawable.point_bg_item_mission_budding)
                btn.setTextColor(getColorCompat(R.color.common_subtitle))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MissionItemEntity, payloads: List<Any>) {
        // An empty payload list means a full rebind of every field.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            // Only the first payload is examined; any other type leaves the row unchanged.
            val payload = payloads.getOrNull(0)
            if (payload is MissionItemEntity) {
                val btn = holder.getView<TextView>(R.id.actionBtn)
                // Styles the button from the payload entity, not from item, while content and
                // pointTotal keep their earlier bound text.
                bindActionButton(btn, payload)
            }
        }
    }
}

/*
 * Binds the flattened mission-detail rows to a list with two layouts. Each MissionMonthEntity's
 * itemType picks either the day-header layout or the detail-row layout. convert fills only the
 * views that belong to that layout.
 */
package com.iflytek.elst.component_point.detail

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.elst.component_point.R

class MissionDetailAdapter : BaseMultiItemQuickAdapter<MissionMonthEntity, BaseViewHolder>() {

    companion object {
        const val TYPE_DAY = 1
        const val TYPE_DETAIL = 2
    }

    init {
        addItemType(TYPE_DAY, R.layout.point_item_mission_detail_day)
        addItemType(TYPE_DETAIL, R.layout.point_item_mission_detail_content)
    }

    override fun convert(holder: BaseViewHolder, item: MissionMonthEntity) {
        // itemViewType comes from the entity's itemType, so it matches one of the two types
        // registered in init; any other value binds nothing.
        when (holder.itemViewType) {
            TYPE_DAY -> holder.setText(R.id.itemDayTv, item.day.toString())
            TYPE_DETAIL -> {
                holder.setText(R.id.timeStr, item.time.toString())
                holder.setText(R.id.sourceTv, item.detail.toString())
                holder.setText(R.id.pointCountTv, "+${item.pointCount}")
            }
        }
    }
}

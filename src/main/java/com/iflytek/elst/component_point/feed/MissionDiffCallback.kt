package com.iflytek.elst.component_point.feed

import androidx.recyclerview.widget.DiffUtil

/**
 * Matches missions by id. A changed mission is handed on as its own payload, so the adapter
 * restyles just its action button.
 */
class MissionDiffCallback : DiffUtil.ItemCallback<MissionItemEntity>() {

    override fun areItemsTheSame(oldItem: MissionItemEntity, newItem: MissionItemEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MissionItemEntity, newItem: MissionItemEntity): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: MissionItemEntity, newItem: MissionItemEntity): Any = newItem
}

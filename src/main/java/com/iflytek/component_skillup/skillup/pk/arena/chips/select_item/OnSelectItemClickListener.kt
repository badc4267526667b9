/*
 * Receives the option tapped in SelectItemAdapter; both fragments here implement it.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.select_item

import com.iflytek.component_skillup.skillup.pk.entity.SelectItemData

interface OnSelectItemClickListener {
    fun onItemClick(data: SelectItemData)
}

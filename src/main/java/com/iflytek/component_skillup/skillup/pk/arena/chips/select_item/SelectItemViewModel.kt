/*
 * Copies an option's content and answer status once, at construction; later changes to the
 * SelectItemData do not reach this object.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.select_item

import androidx.lifecycle.ViewModel

import com.iflytek.component_skillup.skillup.pk.entity.SelectItemData

class SelectItemViewModel(data: SelectItemData) : ViewModel() {
    val content = data.content
    var status = data.status  // 答题状态，1:未答题，2:答题正确，3：答题错误
}

/*
 * Secondary text row for a multi-type list, told apart by item type 3.
 */
package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HwProcessResultSubTextItem(
    val subText: String,
    override val itemType: Int = 3
) : MultiItemEntity

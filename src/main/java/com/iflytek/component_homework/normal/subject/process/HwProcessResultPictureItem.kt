/*
 * Picture row for a multi-type list, told apart by item type 4.
 */
package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HwProcessResultPictureItem(
    val picPath: String,
    override val itemType: Int = 4
) : MultiItemEntity

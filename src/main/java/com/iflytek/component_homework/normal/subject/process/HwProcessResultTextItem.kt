/*
 * Main text row whose display size defaults to 15, told apart by item type 2.
 */
package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HwProcessResultTextItem(
    val mainText: String,
    val textSize: Float = 15f,
    override val itemType: Int = 2
) : MultiItemEntity

/*
 * Translation text row for a multi-type list, told apart by item type 7.
 */
package com.iflytek.component_homework.normal.subject.process

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HwProcessResultTranslationItem(
    val translationText: String,
    override val itemType: Int = 7
) : MultiItemEntity

package com.iflytek.component_skillup.entity

/**
 * @param resourceInfo 资源信息
 * @param selectedStatus 此资源的选择状态，默认 -1 表示没有选中
 */
data class FreeReadingItem(
    val resourceInfo: SkillUpResourceEntity,
    val selectedStatus: Int = -1,
)

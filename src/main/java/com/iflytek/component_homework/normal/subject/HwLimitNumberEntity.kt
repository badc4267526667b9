package com.iflytek.component_homework.normal.subject

/**
 * hasLimit: 是否有限制次数
 * limitNumber: 限制次数
 */
data class HwLimitNumberEntity(
    val hasLimit: Int,
    val limitNumber: Int,
)

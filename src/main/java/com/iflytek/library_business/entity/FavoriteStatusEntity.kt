package com.iflytek.library_business.entity

/**
 * 功能模块的收藏状态：能否收藏、是否已收藏
 */
data class FavoriteStatusEntity(
    val can_collected: Boolean?,
    val is_collected: Boolean?
)

package com.iflytek.component_main.ui.home

/**
 * 收藏列表的模型
 */
data class FavoriteModuleData(
    val moduleId: Int,
    val moduleCode: String,
    val moduleIconUrl: String,
    val moduleName: String,
    val moduleDes: String,
    val isRecommend: Boolean,
    val editMode: Boolean = false,
)

package com.iflytek.component_main.ui.home

/**
 * 对应整个页面数据模型
 */
data class HomeMainDataModel(
    val bannerData: List<HomeBannerData>,
    val userFunction: List<UserFunctionData>,
    val favoriteModule: List<FavoriteModuleData>
) {

    /**
     * 轮播图
     */
    data class HomeBannerData(
        val bannerId: Int,
        val bannerTitle: String,
        val bannerPicUrl: String,
        val linkedUrl: String,
    )

    /**
     * 用户功能
     */
    data class UserFunctionData(
        val moduleCode: String,
        val moduleName: String,
        val moduleIconUrl: String,
        val needTip: Boolean = false
    )

}

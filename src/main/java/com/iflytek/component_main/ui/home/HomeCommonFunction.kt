package com.iflytek.component_main.ui.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.iflytek.component_main.R

/**
 * 首页常用功能
 */
enum class HomeCommonFunction(
    @StringRes val title: Int,
    @DrawableRes val iconRes: Int,
    var badgeNum: Int = 0,
) {
    /**
     * 排行榜
     */
    RANKING(R.string.bus_str_ranking, R.drawable.bus_icon_ranking),

    /**
     * 任务
     */
    MISSION(R.string.bus_str_mission, R.drawable.bus_icon_mission),

    /**
     * 学习报告
     */
    STUDY_REPORT(R.string.bus_str_study_report, R.drawable.bus_icon_study_report),
}

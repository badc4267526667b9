/*
 * Sets up the activity's right extra icon from a favorite status pair and wires a click on the
 * icon to CommonFavoriteActionToggle.
 */
package com.iflytek.component_eiken.normal.common

import com.iflytek.component_eiken.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.module.Module
import kotlin.Pair

/**
 * 根据收藏状态设置右侧收藏图标：first 表示是否显示，second 表示是否已收藏
 */
internal class CommonFavoriteActionStatusHandler(
    private val activity: BaseActivity,
    private val model: EikenCommonViewModel,
    private val module: Module,
): (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(status: Pair<Boolean, Boolean>) {
        val changeRightExtraIcon = activity.getRightExtraIcon()
        // The favorite drawable is set first, and isActivated then follows second, so the icon
        // shows the favorited state.
        changeRightExtraIcon.setBackgroundResource(R.drawable.bus_module_favorite_status)
        changeRightExtraIcon.isActivated = status.second
        // Only first decides whether the icon is shown, and each status update registers a fresh
        // toggle bound to the same module.
        activity.useRightExtraIcon(status.first, CommonFavoriteActionToggle(model, activity, module))
    }
}

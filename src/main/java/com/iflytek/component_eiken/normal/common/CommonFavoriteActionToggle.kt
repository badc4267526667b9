/*
 * When the favorite icon is clicked, asks the view model to toggle the module's favorite state and
 * observes the result to update the icon.
 */
package com.iflytek.component_eiken.normal.common

import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.module.Module

/**
 * 点击收藏图标时切换模块的收藏状态，并用结果更新图标
 */
internal class CommonFavoriteActionToggle(
    private val model: EikenCommonViewModel,
    private val activity: BaseActivity,
    private val module: Module
): () -> Unit {
    override fun invoke() {
        val changeRightExtraIcon = activity.getRightExtraIcon()
        // The icon's activated state is taken as the current favorite status and passed to the
        // view model as it stands.
        val isActivated = changeRightExtraIcon.isActivated
        model.toggleModuleFavoriteStatus(isActivated, module.moduleCode
        ).observe(activity, CommonFavoriteActionIconUpdate(activity))
    }
}

/*
 * Applies a boolean favorite status to the activity's right extra icon by setting its activated
 * state.
 */
package com.iflytek.component_eiken.normal.common

import com.iflytek.library_base.activity.BaseActivity

internal class CommonFavoriteActionIconUpdate(private val activity: BaseActivity): (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        val changeRightExtraIcon = activity.getRightExtraIcon()
        changeRightExtraIcon.isActivated = status
    }
}

/*
 * Shows the rating prompt dialog over MainActivity only when show_comment_popup is exactly 1. Any
 * other value, such as 0 or 2, does nothing.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.api.RatingShowDialogEntity
import com.iflytek.component_main.dialog.RatingPromptDialog

/**
 * @Description : 打分
 */
internal class RatingHandler(private val activity: MainActivity) : Function1<RatingShowDialogEntity, Unit> {
    override fun invoke(it: RatingShowDialogEntity) {
        if (it.show_comment_popup == 1) {
            RatingPromptDialog.show(activity)
        }
    }
}

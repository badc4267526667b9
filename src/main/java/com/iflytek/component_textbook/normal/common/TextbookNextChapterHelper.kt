/*
 * Moves the learner from one textbook lesson to the next one. Both entry points put the resource
 * id into the ModuleType.TextBook bundle, pass it to NextChapterHelper, and wait for its result
 * bundle. jumpToNext then opens the screen for that result and closes the current one.
 */
package com.iflytek.component_textbook.normal.common

import android.os.Bundle
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.utils.CommonUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_business.constants.getResponse
import com.iflytek.library_business.constants.putResourceId
import com.iflytek.library_business.helper.nextChapter.NextChapterHelper
import com.iflytek.library_business.helper.nextChapter.SingleNextChapterResponse

/**
 * 课文的下一课帮助类
 */
object TextbookNextChapterHelper {

    /**
     * 跳转到下一课
     */
    fun go(activity: BaseActivity, resourceId: Int) {
        NextChapterHelper.go(activity, ModuleType.TextBook.apply { bundle.putResourceId(resourceId) }) {
            jumpToNext(it, activity)
        }
    }

    /**
     * The onceAgainAction callback defaults to doing nothing and is passed unchanged to
     * NextChapterHelper.goWithDialog.
     */
    fun goWithDialog(
        activity: BaseActivity,
        resourceId: Int,
        onceAgainAction: () -> Unit = {}
    ) {
        NextChapterHelper.goWithDialog(
            activity,
            ModuleType.TextBook.apply { bundle.putResourceId(resourceId) },
            onceAgainAction,
        ) {
            jumpToNext(it, activity)
        }
    }

    private fun jumpToNext(bundle: Bundle?, activity: BaseActivity) {
        // A null bundle or a missing response does nothing, so the current activity stays open.
        bundle?.getResponse<SingleNextChapterResponse>()?.let { response ->
            val jumpParams = TBCommonJumpParams(
                response.resource_id,
                response.resource_code,
                false,
                response.resource_title,
            )
            CommonUtils.jumpToActivity(
                activity,
                response.resource_type,
                jumpParams,
            )
            // This only runs after a jump has been launched.
            activity.finishCurrent()
        }
    }
}

/*
 * Moves the user from a finished reader resource to the next chapter. Both entry points write the
 * resource id into the bundle of ModuleType.Reader, delegate to NextChapterHelper, and receive a
 * result bundle in jumpToNext. That method shows a toast when no next chapter exists, or opens the
 * first item's practice and finishes the current activity.
 */
package com.iflytek.sinewave.reader.main.practice

import android.os.Bundle
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_business.constants.putResourceId
import com.iflytek.library_business.constants.response
import com.iflytek.library_business.helper.nextChapter.NextChapterHelper
import com.iflytek.library_business.helper.nextChapter.ReaderNextChapterResponse
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.main.detail.JumpHelper

object ReaderNextChapterHelper {

    fun go(activity: BaseActivity, resourceId: Int) {
        NextChapterHelper.go(activity, ModuleType.Reader.apply {
            bundle.putResourceId(resourceId)
        }) { bundle ->
            jumpToNext(bundle, activity)
        }
    }

    /**
     * onceAgainAction defaults to a no-op and is passed through unchanged to
     * NextChapterHelper.goWithDialog.
     */
    fun goWithDialog(
        activity: BaseActivity,
        resourceId: Int,
        onceAgainAction: () -> Unit = {}
    ) {
        NextChapterHelper.goWithDialog(activity, ModuleType.Reader.apply {
            bundle.putResourceId(resourceId)
        }, onceAgainAction) { bundle ->
            jumpToNext(bundle, activity)
        }
    }

    /*----------------------------------private----------------------*/
    private fun jumpToNext(bundle: Bundle?, activity: BaseActivity) {
        // A null bundle or a null response ends here with no toast and no jump.
        val response = bundle?.response as ReaderNextChapterResponse? ?: return
        // Only an exist value of 0 shows the no-next-chapter toast; any other value tries the
        // jump.
        if (response.exist == 0) {
            toast(R.string.bus_str_no_next_chapter2)
        } else {
            // Only the first item is used. An empty list does nothing at all, with neither a toast
            // nor a finish.
            response.singleItems.firstOrNull()?.run {
                JumpHelper.jumpToPractice(
                    context = activity,
                    type = this.resource_type,
                    entity = CommonJumpParams(
                        resourceId = this.resource_id,
                        resourceCode = this.resource_code,
                        title = this.resource_title
                    )
                )
                // Runs only after an item was found and its practice was opened, so the current
                // activity stays open whenever there is nothing to jump to.
                activity.finishCurrent()
            }
        }
    }
}

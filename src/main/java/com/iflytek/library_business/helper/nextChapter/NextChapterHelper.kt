/*
 * Fetches the next chapter for a module type through one shared view model. On success it stores
 * the response in the type's bundle and starts a NextChapterResourceTask with the response's
 * single items. go fetches at once, while goWithDialog waits for the dialog's next-chapter action.
 * Both observe with the activity as lifecycle owner and route failures by error type.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Bundle
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_business.constants.putResponse
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup

object NextChapterHelper {

    /**
     * One view model serves every call, but getNextChapter builds a new LiveData each time, so
     * calls never share results.
     */
    private val mViewModel = NextChapterCommonViewModel()

    /**
     * 获取下一章节资源并执行跳转
     */
    fun go(
        activity: BaseActivity,
        type: ModuleType,
        jumpAction: ((Bundle) -> Unit)? = null
    ) {
        // Each call adds a new observer tied to the activity's lifecycle.
        mViewModel.getNextChapter(type).observe(activity) {
            it.success { response -> executeResourceTask(response, activity, type, jumpAction) }
            it.fail { error ->
                when (error.errorType) {
                    // Error type 1 shows the activity's error state and type 2 toasts the message;
                    // any other type is ignored.
                    1 -> activity.showError()
                    2 -> error.errorMsg.toast()
                }
            }
        }
    }

    /**
     * 弹出下一章节对话框，点击后获取下一章节资源并执行跳转
     */
    fun goWithDialog(
        activity: BaseActivity,
        type: ModuleType,
        onceAgainAction: () -> Unit = {},
        jumpAction: ((Bundle) -> Unit)? = null
    ) {
        val nextChapterActionDialog = NextChapterActionDialog(activity)
        nextChapterActionDialog.setOnceAgainAction(onceAgainAction)
        nextChapterActionDialog.setNextChapterActionListener {
            mViewModel.getNextChapter(type).observe(activity) {
                it.success { response ->
                    nextChapterActionDialog.dismissWith {
                        executeResourceTask(response, activity, type, jumpAction)
                    }
                }
                it.fail { error ->
                    nextChapterActionDialog.dismiss()
                    when (error.errorType) {
                        1 -> activity.showError()
                        2 -> error.errorMsg.toast()
                    }
                }
            }
        }
        // Touching outside does not close the dialog, and it is destroyed once dismissed.
        XPopup.Builder(activity).hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
            .dismissOnTouchOutside(false)
            .asCustom(nextChapterActionDialog)
            .show()
    }

    private fun executeResourceTask(
        response: Any, activity: BaseActivity,
        type: ModuleType, jumpAction: ((Bundle) -> Unit)?
    ) {
        // Wraps jumpAction so it accepts a nullable bundle, asserting it is non-null; with no
        // jumpAction, taskEnd stays null.
        val taskEnd: ((Bundle?) -> Unit)? = jumpAction?.let { action -> { bundle -> action(bundle!!) } }
        // A response of any other class matches no branch, so no task starts.
        when (response) {
            is SingleNextChapterResponse -> {
                type.bundle.putResponse(response)
                NextChapterResourceTask(activity, type).start(
                    arrayListOf(response),
                    taskEnd
                )
            }
            is MultipleNextChapterResponse -> {
                type.bundle.putResponse(response)
                NextChapterResourceTask(activity, type).start(
                    response.items.singleItems,
                    taskEnd
                )
            }

            is ReaderNextChapterResponse -> {
                type.bundle.putResponse(response)
                NextChapterResourceTask(activity, type).start(
                    response.singleItems,
                    taskEnd
                )
            }
        }
    }


}

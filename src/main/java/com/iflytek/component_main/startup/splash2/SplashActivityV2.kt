/*
 * Runs the splash startup as an ordered chain of tasks held by one TaskPerformer. Tasks run in the
 * order they are added, and the three dialog tasks are added only while their stored flag says the
 * dialog has not been shown yet. The performer moves on only when a task calls proceed. onDestroy
 * asks every added task to clean up. The companion provides a shared failure dialog: retry reruns
 * the given action and quit finishes the activity.
 */
package com.iflytek.component_main.startup.splash2

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_main.R
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.storage.SharedPreferenceStorage

class SplashActivityV2 : AppCompatActivity() {


    /**
     * Created on first access in onCreate and reused by onDestroy for terminate.
     */
    private val taskPerformer by lazy {
        TaskPerformer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.base_system_bar_transparent)
            .navigationBarColor(R.color.base_system_bar_transparent)
            .fullScreen(true)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        taskPerformer.apply {
            addTask(PushMsgTask(this@SplashActivityV2))
            // When the flag is already true, the task is never added and the chain skips straight
            // to the next step.
            addTask(ComplianceDialogTask(this@SplashActivityV2), !SharedPreferenceStorage.complianceDialogShown)
            addTask(PermissionTask(this@SplashActivityV2), !SharedPreferenceStorage.permissionDialogShown)
            addTask(NotificationPermissionTask(this@SplashActivityV2),
                            !SharedPreferenceStorage.notificationPermissionShown)
            addTask(ServerCheckTask(this@SplashActivityV2))
            addTask(UserConfigTask(this@SplashActivityV2))
            addTask(RouteToTask(this@SplashActivityV2))
            start()
        }
    }

    private

    fun checkIfRootTask(): Boolean {
        // A null action compares false here through Kotlin's nullable equals, so neither action
        // flag is set.
        val mainAction = intent.action.equals(Intent.ACTION_MAIN)
        val viewAction = intent.action.equals(Intent.ACTION_VIEW)
        val launchCategory = intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        // For example, a launcher start that is the root of its task returns true; the same launch
        // on top of an existing task returns false.
        return isTaskRoot && ((mainAction && launchCategory) || viewAction)
    }

    private fun isPush() = intent.getStringExtra("push_json") != null

    override fun onDestroy() {
        super.onDestroy()
        // Forwards to every added task's destroy, including tasks that never ran.
        taskPerformer.terminate()
    }

    companion object {
        fun retryDialog(activity: AppCompatActivity,retryAction: () -> Unit) {
            // Both buttons are wired here: retryAction on retry, finish on quit.
            DialogUtils.showMaterialDialog(
                activity,
                R.string.main_initializationfail,
                null,
                R.string.common_retry,
                R.string.common_quit,
                { retryAction() },
                { activity.finish() },
                false,
                false)
        }
    }


}

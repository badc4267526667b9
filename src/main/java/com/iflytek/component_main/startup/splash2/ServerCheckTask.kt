/*
 * A startup step that fetches server status through the shared StartupViewModel and calls
 * performer.proceed only once the server is active, or its prompt dialog is acknowledged, and no
 * update dialog is required. A failed fetch shows a retry dialog that fetches again. A closed
 * server shows a dialog whose button finishes the activity. When the server reports a higher build
 * code, checkUpdate uses the must-upgrade flag and a stored "version,timestamp" ignore record to
 * decide whether to show AppUpdateDialog. Choosing later rewrites that record and continues
 * startup.
 */
package com.iflytek.component_main.startup.splash2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.iflytek.component_main.R
import com.iflytek.component_main.api.OPTServerEntity
import com.iflytek.component_main.dialog.AppUpdateDialog
import com.iflytek.component_main.startup.StartupViewModel
import com.iflytek.library_business.update.ApkUpdateTool
import com.iflytek.library_common.env.AppEnvUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast

class ServerCheckTask(val activity: AppCompatActivity) : StartupTask() {

    // OPT 查询 viewModel
    private val viewModel: StartupViewModel by activity.viewModels()
    private val apkUpdateTool: ApkUpdateTool by lazy { ApkUpdateTool(activity) }
    /**
     * Holds the download URL from the latest checkUpdate call; updateApk reads it when the update
     * button is pressed, so it is always set before the dialog can show.
     */
    private var validApkUrl = ""
    private var appUpdateDialog: AppUpdateDialog? = null

    override fun execute(performer: TaskPerformer) {

        // The observer is registered before the fetch and bound to the activity lifecycle, so
        // every result, including those from retries, reaches this same handler.
        viewModel.optData.observe(activity) {
            it.success {
                checkServer(it, passAction = {
                    performer.proceed()
                })
            }
            it.fail {
                // Retrying only refetches; the observer above handles the new result, so execute
                // is not called again.
                SplashActivityV2.retryDialog(activity) { viewModel.fetchOptServerData() }
            }
        }
        viewModel.fetchOptServerData()
    }


    /**
     * A code other than 200 calls retryAction, which defaults to passAction, so startup proceeds
     * without any checks. A status matching none of the three handled cases falls through the when
     * and calls no action.
     */
    fun checkServer(origin: OPTServerEntity, passAction: () -> Unit = {}, retryAction: () -> Unit = passAction) {
        val data = origin.data
        if (origin.code == 200) {
            SharedPreferenceStorage.clientName = data.name
            // ServerNotifyAction.run brings its toServerStatus extension into scope to convert the
            // raw status value.
            val serverAction = ServerNotifyAction.run { data.optStatus.toServerStatus() }
            when {
                // OPT服务异常 系统关停通知
                serverAction == ServerNotifyAction.ServerClosed -> {
                    activity.showNotificationButtonDialog(
                        prompt = data.optContent,
                        title = R.string.main_str_notice_of_system_failure.toStringCompat,
                        buttonText = R.string.common_close_app.toStringCompat,
                        cancel = serverAction.cancelable
                    ) {
                        activity.finish()
                    }
                }
                // OPT服务预通知 系统演练通知
                serverAction == ServerNotifyAction.ServerPrompt -> {
                    activity.showNotificationButtonDialog(
                        prompt = data.optContent,
                        title = R.string.main_str_notice_of_system_failure.toStringCompat,
                        buttonText = R.string.common_return_to_app.toStringCompat,
                        cancel = serverAction.cancelable
                    ) {
                        // The update check runs only after the button tap; if the dialog is
                        // cancelable and gets cancelled, no action is called.
                        checkUpdate(data, passAction)
                    }
                }
                // OPT服务存货，通过
                serverAction == ServerNotifyAction.ServerActive -> {
                    checkUpdate(data, passAction)
                }
            }
        } else {
            retryAction()
        }

    }

    private fun Context.showNotificationButtonDialog(
        prompt: String,
        title: String,
        buttonText: String,
        cancel: Boolean = false,
        event: () -> Unit
    ) {
        MaterialDialog(this).show {
            customView(R.layout.main_dialog_one_button, noVerticalPadding = true)
            cancelOnTouchOutside(cancel)
            cancelable(cancel)
            cornerRadius(8f)
            val customView: View = getCustomView()
            customView.findViewById<TextView>(R.id.prompt_tv).text = prompt
            customView.findViewById<TextView>(R.id.title).text = title
            val button = customView.findViewById<Button>(R.id.dialog_back_btn)
            button.text = buttonText
            // dismiss runs first, so the follow-up event starts after this dialog is closed.
            button.setOnClickListener {
                dismiss()
                event.invoke()
            }
        }
    }

    private fun checkUpdate(data: OPTServerEntity.Data, passAction: () -> Unit, cancelAction: () -> Unit = passAction) {
        validApkUrl = data.downloadUrl
        val newVersionCode = data.buildCode
        // True when mustUpgrade equals 1; it forces the update dialog regardless of the ignore
        // record.
        val canceled = data.mustUpgrade == 1
        // Example: server build 105 against installed 103 goes on to the checks; an equal or lower
        // build passes straight through.
        if (newVersionCode > AppInfoUtils.getVersionCodeInt()) {
            // 校验忽略版本号
            if (canceled || checkIgnoreUpdate(newVersionCode)) {
                showUpdateDialog(canceled, newVersionCode, cancelAction)
            } else {
                passAction.invoke()
            }
        } else {
            // 无需更新版本
            passAction.invoke()
        }
    }

    private fun showUpdateDialog(mustUpgrade: Boolean, serverVersion: Int, cancelAction: () -> Unit) {
        // One dialog instance is reused, and the setters below refresh its must-upgrade state and
        // both actions on every call.
        if (appUpdateDialog == null) {
            appUpdateDialog = AppUpdateDialog()
        }
        appUpdateDialog?.setMustUpgrade(mustUpgrade)
        appUpdateDialog?.setUpdateAction { updateOrJump() }
        appUpdateDialog?.setLaterAction {
            updateIgnoreVersion(serverVersion)
            cancelAction.invoke()
        }
        appUpdateDialog?.show(activity.supportFragmentManager)
    }

    /**
     * 更新新版本之后，如果想忽略升级7天之后弹框提醒
     * @param serverVersion Int 需要更新的服务器版本
     */
    private fun checkIgnoreUpdate(serverVersion: Int): Boolean {
        // The record is stored as "version,timestamp"; a missing or unparsable part counts as 0.
        val ignoreVersion = SharedPreferenceStorage.ignoreVersion ?: ""
        val sv = ignoreVersion.split(",")
        val version = sv.getOrNull(0).orEmpty().toIntOrNull().orZero()
        val time = sv.getOrNull(1).orEmpty().toLongOrNull().orZero()
        // True means show the dialog: the server build is newer than the ignored one, or more than
        // 604,800,000 ms have passed. Example: with record "105,T", server 105 shows again only
        // after T+604800000, while 106 shows at once.
        return serverVersion > version || (System.currentTimeMillis() - time) > 7 * 24 * 60 * 60 * 1000L
    }

    private fun updateIgnoreVersion(serverVersion: Int) {
        // Written when the user picks later, which restarts the seven-day window for this build.
        SharedPreferenceStorage.ignoreVersion = "$serverVersion,${System.currentTimeMillis()}"
    }

    private fun updateOrJump() {
        // Direct APK download happens only in environments that are neither production nor gray.
        if (!AppEnvUtils.isProduct() && !AppEnvUtils.isGray()) {
            updateApk()
        } else {
            AppInfoUtils.jumpToGooglePlayStore(activity)
        }
    }

    private fun updateApk() {
        if (validApkUrl.isBlank()) {
            toast("The download link is empty,please check the database data!")
        } else if (validApkUrl.valid()) {
            apkUpdateTool.update(validApkUrl, "ELST")
        } else {
            toast("Illegal download links!")
        }
    }

    /**
     * Accepts any string ending in "apk", compared case-sensitively.
     */
    private fun String.valid(): Boolean = endsWith("apk")

    override fun destroy() {
        super.destroy()
        // Closes any update dialog still showing when the task is torn down.
        appUpdateDialog?.dismiss()
    }
}

/*
 * Asks for camera and audio recording permissions as a startup step. A non-cancelable explanation
 * dialog comes first: accepting starts the XXPermissions request, and rejecting finishes the
 * activity, so the chain stops there. Once the request answers, granted or denied, the shown flag
 * is stored and proceed continues startup.
 */
package com.iflytek.component_main.startup.splash2

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.iflytek.component_main.R
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.storage.SharedPreferenceStorage

class PermissionTask(val activity: AppCompatActivity) : StartupTask() {
    override fun execute(performer: TaskPerformer) {
        DialogUtils.showMaterialDialog(
            activity,
            R.string.main_all_permission_result,
            negativeText = R.string.common_reject,
            positiveAction = { applyForPermission(performer) },
            negativeAction = { activity.finish() },
            cancelable = false,
            positiveWithDismiss = false)
    }

    private fun applyForPermission(performer: TaskPerformer) {
        XXPermissions.with(activity)
            .permission(Permission.CAMERA, Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    SharedPreferenceStorage.permissionDialogShown = true
                    performer.proceed()
                }

                // A denial, even a permanent one reported through never, still stores the flag and
                // proceeds, so startup does not block on these permissions once the dialog is
                // accepted.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    SharedPreferenceStorage.permissionDialogShown = true
                    performer.proceed()
                }
            })
    }
}

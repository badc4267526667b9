/*
 * Requests permission to post notifications as a startup step through XXPermissions. The granted
 * and denied callbacks both store that the request was shown and then call proceed, so startup
 * continues whatever the user chooses. The task only waits for that callback.
 */
package com.iflytek.component_main.startup.splash2

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.iflytek.library_common.storage.SharedPreferenceStorage

class NotificationPermissionTask(val activity: AppCompatActivity) : StartupTask() {
    override fun execute(performer: TaskPerformer) {
        applyForPermission(performer)
    }

    private fun applyForPermission(performer: TaskPerformer) {
        XXPermissions.with(activity)
            .permission(Permission.POST_NOTIFICATIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    SharedPreferenceStorage.notificationPermissionShown = true
                    performer.proceed()
                }

                // A denial still lets startup continue; the super call keeps the callback
                // interface's default denial handling before the flag is stored.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    SharedPreferenceStorage.notificationPermissionShown = true
                    performer.proceed()
                }
            })
    }
}

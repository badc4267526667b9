/*
 * Checks and requests the permission to draw over other apps. For an activity it goes through a
 * helper fragment, and from a given fragment it opens the system settings screen directly.
 */
package com.iflytek.elst.debugging.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 悬浮窗权限
 */
object PermissionUtils {

    internal const val REQUEST_CODE = 199

    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun requestPermission(activity: FragmentActivity, onPermissionResult: OnPermissionResult) {
        PermissionFragment.requestPermission(activity, onPermissionResult)
    }

    /**
     * Opens the system overlay setting for this app; PermissionFragment checks the result.
     */
    fun requestPermission(fragment: Fragment) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${fragment.requireContext().packageName}")
        )
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }
}

/*
 * Runs a permission request through a fragment with no view. The companion stores the callback in
 * a static field and adds the fragment, which starts the request once its activity is created. On
 * the matching activity result it rechecks the permission, reports to the callback and removes
 * itself. Only one callback is held at a time, so a second request replaces the first.
 */
package com.iflytek.elst.debugging.permission

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 权限申请
 * fragment形式
 */
internal class PermissionFragment : Fragment() {

    companion object {

        private var onPermissionResult: OnPermissionResult? = null

        fun requestPermission(activity: FragmentActivity, onPermissionResult: OnPermissionResult) {
            this.onPermissionResult = onPermissionResult

            activity.supportFragmentManager.beginTransaction()
                .add(PermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PermissionUtils.requestPermission(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PermissionUtils.REQUEST_CODE) {

            val permissionFragment = this@PermissionFragment

            // The recheck runs on the main thread after 500 ms, and is skipped if the fragment no
            // longer has an activity by then.
            Handler(Looper.getMainLooper()).postDelayed({
                val activity = permissionFragment.activity ?: return@postDelayed
                val permission = PermissionUtils.checkPermission(activity)

                onPermissionResult?.permissionResult(permission)
                onPermissionResult = null

                permissionFragment.parentFragmentManager.beginTransaction()
                    .remove(permissionFragment).commitAllowingStateLoss()
            }, 500L)
        }
    }
}

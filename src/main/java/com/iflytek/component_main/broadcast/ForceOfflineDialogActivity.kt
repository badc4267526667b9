/*
 * Shows a dialog that tells the user they were forced offline and that cannot be cancelled or
 * closed by touching outside it. Pressing OK clears the stored session and login state, starts the
 * login screen and finishes every activity tracked by ActivityController. The companion's starter
 * passes the message as an extra, and onCreate reads it before the dialog is built.
 */
package com.iflytek.component_main.broadcast

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import com.afollestad.materialdialogs.MaterialDialog
import com.iflytek.component_main.R
import com.iflytek.component_main.startup.login.LoginActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.storage.SharedPreferenceStorage

class ForceOfflineDialogActivity : BaseActivity() {
    private var mContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        initConfig()
        showDialog()
    }

    private fun initConfig() {
        // If the extra is missing, a fixed English message is used instead.
        mContent = intent.getStringExtra(CONTENT) ?: "You have been forced to go offline!"
    }

    private fun showDialog() {
        val dialog = MaterialDialog(this).apply {
            message(null, mContent, null)
            cancelable(false)
            cancelOnTouchOutside(false)
            positiveButton(R.string.common_ok, null) {
                // With cancel and outside touch turned off, this button is the only way out of the
                // dialog; it resets the token to empty, the user code to 0 and the login flag to
                // false.
                SharedPreferenceStorage.sessionToken = ""
                SharedPreferenceStorage.userCode = 0
                SharedPreferenceStorage.loginStatus = false
                LoginActivity.startLoginActivity(this@ForceOfflineDialogActivity)
                ActivityController.finishAll()
            }
        }
        dialog.show()
    }

    override fun keepScreenOn(): Boolean = true

    override fun useAutoOrientation(): Boolean = true

    override fun showTopBar() = false

    companion object {
        private const val CONTENT = "content"

        fun startForceOfflineDialog(context: Context, content: String) {
            val intent = Intent(context, ForceOfflineDialogActivity::class.java).apply {
                // NEW_TASK is needed when the context is not an Activity, such as the context a
                // BroadcastReceiver gets.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(CONTENT, content)
            }
            context.startActivity(intent)
        }
    }
}

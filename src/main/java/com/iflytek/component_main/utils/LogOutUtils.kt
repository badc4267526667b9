/*
 * Logs the user out by clearing stored session values, opening the login screen and finishing
 * tracked activities.
 */
package com.iflytek.component_main.utils

import android.content.Context
import android.content.Intent
import com.iflytek.component_main.startup.login.LoginActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.storage.SharedPreferenceStorage

object LogOutUtils {
    fun logout(context: Context) {
        // The token, user code and login flag are cleared before the login screen starts, so it
        // starts from a logged-out state.
        SharedPreferenceStorage.sessionToken = ""
        SharedPreferenceStorage.userCode = 0
        SharedPreferenceStorage.loginStatus = false
        context.startActivity(Intent(context, LoginActivity::class.java))
        ActivityController.finishAll()
    }
}

/*
 * Handles only the forced-offline action and ignores any other. It takes the hint text from the
 * broadcast extra, or from a string resource when the extra is absent, and passes it to
 * ForceOfflineDialogActivity's starter.
 */
package com.iflytek.component_main.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.iflytek.component_main.R

class ForcedOfflineReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.iflytek.android.elst.forced_offline") {
            val content = intent.getStringExtra("br_force_quit_hint_text")
                ?: context.resources.getString(R.string.base_str_offline_prompt)
            showForcedOfflineDialog(context, content)
        }
    }

    private fun showForcedOfflineDialog(context: Context, content: String) {
        ForceOfflineDialogActivity.startForceOfflineDialog(context, content)
    }

}

/*
 * Shows the privacy policy dialog as a startup step; only the dialog's action callback records
 * that it was shown and hands control to the next task.
 */
package com.iflytek.component_main.startup.splash2

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_main.startup.policy.PolicyDialog
import com.iflytek.library_common.storage.SharedPreferenceStorage

/**
 * 用户隐私授权弹窗
 */
class ComplianceDialogTask(private val act: AppCompatActivity) : StartupTask() {
    override fun execute(performer: TaskPerformer) {
        val policyDialog = PolicyDialog()
        policyDialog.setAction {
            SharedPreferenceStorage.complianceDialogShown = true
            performer.proceed()
        }
        policyDialog.show(act.supportFragmentManager, "")
    }
}

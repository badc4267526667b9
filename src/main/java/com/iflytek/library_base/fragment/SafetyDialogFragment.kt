package com.iflytek.library_base.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

/**
 * 安全的 DialogFragment：状态保存后 show/dismiss 不会抛出 IllegalStateException
 */
open class SafetyDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            // After onSaveInstanceState a normal commit throws, so the dialog is added allowing state loss.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        // Dismissing a dialog that was never shown (no fragment manager) is ignored.
        try {
            dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Timber.w(e, "dismiss ignored")
        }
    }
}

/*
 * Open dialog fragment that supplies a CustomDimDialog, built with the fragment's context, as its
 * dialog.
 */
package com.iflytek.library_common.dialog

import android.app.Dialog
import android.os.Bundle
import com.iflytek.library_base.fragment.SafetyDialogFragment

open class CustomDimFragment: SafetyDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDimDialog(requireContext())
    }
}

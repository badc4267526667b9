/*
 * Singleton factory function: each invocation builds a fresh CommonLoadingDialog, so callers never
 * share one.
 */
package com.iflytek.library_business.card.speaking

import com.iflytek.library_common.widget.CommonLoadingDialog

internal object CommonLoadingDialogFactory : () -> CommonLoadingDialog {
    override fun invoke(): CommonLoadingDialog {
        return CommonLoadingDialog()
    }
}

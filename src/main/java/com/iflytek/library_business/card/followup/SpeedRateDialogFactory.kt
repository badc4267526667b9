/*
 * Supplier that returns a new SpeedRateDialog from newInstance on each invocation.
 */
package com.iflytek.library_business.card.followup

import com.iflytek.library_common.dialog.SpeedRateDialog

internal object SpeedRateDialogFactory : () -> SpeedRateDialog {
    override fun invoke(): SpeedRateDialog = SpeedRateDialog.newInstance()
}

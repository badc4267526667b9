/*
 * Singleton factory: each call gets a new dialog from SpeedRateDialog.newInstance.
 */
package com.iflytek.library_business.card.speaking

import com.iflytek.library_common.dialog.SpeedRateDialog

internal object SpeedRateDialogFactory : () -> SpeedRateDialog {
    override fun invoke(): SpeedRateDialog = SpeedRateDialog.newInstance()
}

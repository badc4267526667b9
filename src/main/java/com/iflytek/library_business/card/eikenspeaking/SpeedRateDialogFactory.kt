/*
 * Singleton factory that creates a fresh SpeedRateDialog through newInstance on each invocation.
 */
package com.iflytek.library_business.card.eikenspeaking

import com.iflytek.library_common.dialog.SpeedRateDialog

internal object SpeedRateDialogFactory : () -> SpeedRateDialog {
    override fun invoke(): SpeedRateDialog {
        return SpeedRateDialog.newInstance()
    }
}

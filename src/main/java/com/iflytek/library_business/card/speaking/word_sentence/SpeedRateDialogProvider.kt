/*
 * Factory that returns a fresh dialog from SpeedRateDialog.newInstance on each call, never a
 * shared one.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import com.iflytek.library_common.dialog.SpeedRateDialog

/**
 * 速率弹窗提供方
 */
internal object SpeedRateDialogProvider : () -> SpeedRateDialog {
    override fun invoke(): SpeedRateDialog {
        return SpeedRateDialog.newInstance()
    }
}

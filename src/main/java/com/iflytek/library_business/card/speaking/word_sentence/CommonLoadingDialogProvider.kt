/*
 * Factory that builds a new loading dialog on every call, so no dialog instance is shared.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import com.iflytek.library_common.widget.CommonLoadingDialog

/**
 * 加载弹窗提供方
 */
internal object CommonLoadingDialogProvider : () -> CommonLoadingDialog {
    override fun invoke(): CommonLoadingDialog {
        return CommonLoadingDialog()
    }
}

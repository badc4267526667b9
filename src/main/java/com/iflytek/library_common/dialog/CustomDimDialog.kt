package com.iflytek.library_common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.iflytek.library_common.R

/**
 * Borderless dialog over a dimmed screen, spanning the screen width so its content decides the
 * look.
 */
open class CustomDimDialog(context: Context) : Dialog(context, R.style.CommonDimDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Whether a touch outside the content closes the dialog.
     */
    fun setCanCancelOutSide(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}

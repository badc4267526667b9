/*
 * Shows a non-cancelable dialog built from string resources, whose positive button runs retryBlock
 * and whose negative button runs cancelBlock, so the caller handles both outcomes.
 */
package com.iflytek.library_business.dialog

import android.content.Context
import com.iflytek.library_business.R
import com.iflytek.library_common.dialog.DialogUtils

object CommonPracticeErrorDialog {
    fun show(context: Context, retryBlock:()->Unit,cancelBlock:()->Unit){
        DialogUtils.showMDDialog_(
            context,
            R.string.bus_checknet_retry,
            R.string.bus_retry,
            R.string.bus_return,
            isCancelable = false,
            positiveCallback =  {
                retryBlock()
            },
            negativeCallback = {
                    cancelBlock()
            }
        )
    }
}

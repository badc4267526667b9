/*
 * Toasts the error message for every error result except those whose errorType is 2, which stay
 * silent.
 */
package com.iflytek.component_homework.normal.home.detail

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast

val ResInfoErrorHandler: (KResult.Error) -> Unit = {
    if (it.errorType != 2) {
        toast(it.errorMsg)
    }
}

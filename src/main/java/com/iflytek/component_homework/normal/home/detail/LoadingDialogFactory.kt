/*
 * Builds a new CommonLoadingDialog each time it is called.
 */
package com.iflytek.component_homework.normal.home.detail

import com.iflytek.library_common.widget.CommonLoadingDialog

val LoadingDialogFactory: () -> CommonLoadingDialog = {
    CommonLoadingDialog()
}

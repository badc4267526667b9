/*
 * Factory that builds a new CommonLoadingDialog on each call; it never caches or reuses an
 * instance.
 */
package com.iflytek.component_main.main

import com.iflytek.library_common.widget.CommonLoadingDialog

/**
 * @Description : 加载对话框
 */
internal object LoadingDialogFactory : Function0<CommonLoadingDialog> {
    override fun invoke(): CommonLoadingDialog {
        return CommonLoadingDialog()
    }
}

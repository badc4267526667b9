/*
 * Handles the result of an activation request for MainActivity. The loading dialog is always
 * hidden first; a Success shows a success toast, while any other result reopens content dialog 1
 * and shows a failure toast.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.R
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast

/**
 * @Description : 激活结果的处理
 */
internal class ActivationResultHandler(private val activity: MainActivity) : Function1<KResult<String>, Unit> {
    override fun invoke(result: KResult<String>) {
        //隐藏
        activity.mLoadingDialog.hideDialog()
        if (result is KResult.Success) {
            toast(R.string.main_activation_success)
        } else {
            activity.showContentDialog(1) //重新展示对话框
            toast(R.string.main_activation_fail)
        }
    }

}

/*
 * Reacts to a failed avatar upload by showing a failure toast; the error's details are not used.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.R
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast

/**
 * @Description : 上传头像失败后的处理
 */
internal object AvatarErrorHandler : Function1<KResult.Error, Unit> {
    override fun invoke(error: KResult.Error) {
        toast(R.string.main_update_avatar_fail)
    }
}

/*
 * After a successful avatar upload, shows a success toast. It then stores the returned file URL in
 * shared preferences and loads that same URL into the user icon in the navigation drawer.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.R
import com.iflytek.component_main.api.AvatarApiEntity
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.toast

/**
 * @Description : 上传头像成功后的处理
 */
internal class AvatarSuccessHandler(private val activity: MainActivity) : Function1<AvatarApiEntity, Unit> {
    override fun invoke(it: AvatarApiEntity) {
        toast(R.string.main_update_avatar_success)
        // The URL is saved before the image loads, so the stored value is updated even if the
        // image load later fails.
        SharedPreferenceStorage.userAvatarUrl = it.file
        loadImageWithUrl(
            activity,
            it.file,
            this.activity.mBinding.navigationRoot.userIconCiv
        )
    }
}

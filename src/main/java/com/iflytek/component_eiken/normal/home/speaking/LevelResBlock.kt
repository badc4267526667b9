/*
 * Requests level resources for a resource id with the view model's current mPage and mLimit, and
 * emits the repository result as it is.
 */
package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<EikenSpeakingLevelResApiEntity>>.levelResBlock(
    viewModel: EikenSpeakingViewModel,
    resId: Int
) {
    emit(
        viewModel.repository.fetchLevelRes(
            resId,
            viewModel.mPage,
            viewModel.mLimit
        )
    )
}

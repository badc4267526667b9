/*
 * Suspends while the view model's repository fetches SkillUp download info for an id, then emits
 * that KResult.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitSkillUpDownloadInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    emit(viewModel.repository.fetchSkillUpDownloadInfo(id))
}

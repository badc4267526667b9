/*
 * Emits uniform homework download info for an id; the reader loader issues this same repository
 * request.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitUniformHomeworkDownloadInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    emit(viewModel.repository.fetchUniformHomeworkDownloadInfo(id))
}

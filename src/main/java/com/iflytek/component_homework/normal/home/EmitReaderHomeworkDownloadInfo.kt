package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

/**
 * Identical to emitUniformHomeworkDownloadInfo; changing that request changes this result too.
 */
internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitReaderHomeworkDownloadInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    // Reader homework uses the same download info request as uniform homework
    emit(viewModel.repository.fetchUniformHomeworkDownloadInfo(id))
}

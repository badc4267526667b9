/*
 * Emits the textbook download info result for an id, the same request emitTextbookDownloadInfo
 * makes.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitRwlDownloadInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    emit(viewModel.repository.fetchTextbookDownloadInfo(id))
}

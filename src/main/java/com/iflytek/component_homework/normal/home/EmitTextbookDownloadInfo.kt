/*
 * Fetches textbook download info for an id through the view model's repository and emits the
 * KResult to LiveData observers.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitTextbookDownloadInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    emit(viewModel.repository.fetchTextbookDownloadInfo(id))
}

/*
 * Fetches the unfinished Hw list, which takes no id, and emits the repository's KResult to
 * LiveData observers.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<HwPreviewListApiEntity>>.emitUnfinishedHwList(
    viewModel: HwHomeViewModel
) {
    emit(viewModel.repository.fetchUnfinishedHwList())
}

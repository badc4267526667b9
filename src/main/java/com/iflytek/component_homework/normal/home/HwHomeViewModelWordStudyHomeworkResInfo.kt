/*
 * Suspends while the view model's repository fetches download info for one id, then emits that
 * result once.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitWordStudyHomeworkResInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    emit(viewModel.repository.fetchUniformHomeworkDownloadInfo(id))
}

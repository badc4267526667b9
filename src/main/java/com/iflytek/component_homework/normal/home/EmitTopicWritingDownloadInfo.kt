/*
 * Emits topic writing info for an id; unlike the other loaders, its result type is
 * WritingInfoEntity, not CommonResInfoApiEntity.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<WritingInfoEntity>>.emitTopicWritingDownloadInfo(
    viewModel: HwHomeViewModel,
    id: Int
) {
    emit(viewModel.repository.fetchTopicWritingDownloadInfo(id))
}

/*
 * Fetches word map resources for the given resourceId through the repository and emits the
 * returned KResult once into the LiveData builder.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.api.EikenWordMapResourceApiEntity
import com.iflytek.library_common.net.KResult

/**
 * 发射wordMap资源列表
 */
internal suspend fun LiveDataScope<KResult<List<EikenWordMapResourceApiEntity>>>.emitWordMapRes(
    viewModel: EikenCommonViewModel,
    resourceId: Int,
) {
    emit(viewModel.repository.fetchWordMapResource(resourceId))
}

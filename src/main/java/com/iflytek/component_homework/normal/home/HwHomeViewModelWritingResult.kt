/*
 * Fetches free-writing detail through the view model's repository, keyed by the given map, and
 * emits that single result.
 */
package com.iflytek.component_homework.normal.home

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

suspend fun LiveDataScope<KResult<TopicWritingTCEData>>.emitWritingResult(
    viewModel: HwHomeViewModel,
    map: Map<String, String>
) {
    emit(viewModel.repository.fetchFreeWritingResDetail(map))
}

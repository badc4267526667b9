package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal class TabInfoFetcher(private val viewModel: EikenSpeakingViewModel) {

    // Loads the speaking tab info and hands the result to the live data.
    suspend fun fetch(scope: LiveDataScope<KResult<EikenSpeakingTabApiEntity>>) {
        // Takes no arguments, so every fetch requests the same tab data and emits the result
        // unchanged.
        val remoteResult = viewModel.repository.fetchEikenSpeakingTabName()
        scope.emit(remoteResult)
    }

}

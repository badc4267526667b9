package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal class ResPackInfoFetcher(private val viewModel: EikenSpeakingViewModel, private val packId: Int) {

    // Loads the resource pack info and hands the result to the live data.
    suspend fun fetch(scope: LiveDataScope<KResult<EikenSpeakingResPackInfoApiEntity>>) {
        val remoteResult = viewModel.repository.fetchResPackInfo(packId)
        // The KResult from the repository, success or failure, is emitted unchanged; nothing is
        // cached here.
        scope.emit(remoteResult)
    }

}

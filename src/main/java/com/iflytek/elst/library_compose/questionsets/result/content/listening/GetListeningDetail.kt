/*
 * Fetches a listening practice result as a ResultInteractor step, using the shared
 * ListeningRepository singleton unless another repository is passed in.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import com.iflytek.elst.library_compose.base.data.ResultInteractor
import com.iflytek.elst.library_compose.questionsets.api.SuListeningPracticeEntity
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.library_common.net.KResult

class GetListeningDetail(
    private val repository: ListeningRepository = ListeningRepository.getInstance()
) : ResultInteractor<ResultParams, KResult<SuListeningPracticeEntity>>() {

    override suspend fun doWork(params: ResultParams): KResult<SuListeningPracticeEntity> {
        // The endPoint and resourceId from the params go straight to the repository, and its
        // KResult comes back unchanged, so failures reach the caller as values.
        return repository.fetchResult(params.endPoint, params.resourceId)
    }
}

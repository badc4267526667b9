/*
 * A use case that loads a passage practice result: doWork passes the endpoint and resource id from
 * ResultParams to the repository's fetchResult and returns its KResult unchanged.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import com.iflytek.elst.library_compose.base.data.ResultInteractor
import com.iflytek.elst.library_compose.questionsets.api.SkillupPracticeApiEntity
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.library_common.net.KResult

/**
 * The repository defaults to PassageRepository.getInstance(), and another one can be passed in its
 * place.
 */
class GetPassageDetail (
    private val repository: PassageRepository = PassageRepository.getInstance()
) : ResultInteractor<ResultParams, KResult<SkillupPracticeApiEntity>>() {

    override suspend fun doWork(params: ResultParams): KResult<SkillupPracticeApiEntity> {
        return repository.fetchResult(
            address = params.endPoint,
            resourceId = params.resourceId
        )
    }
}

/*
 * Loads the practice result for a question-and-answer set. It passes the endpoint and resource id
 * from ResultParams to the repository and returns its KResult unchanged. By default it uses the
 * shared repository from getInstance().
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import com.iflytek.elst.library_compose.base.data.ResultInteractor
import com.iflytek.elst.library_compose.questionsets.api.SuQuestionAnswerPracticeEntity
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.library_common.net.KResult

class GetQuestionAnswerDetail(
    private val repository: QuestionAnswerRepository = QuestionAnswerRepository.getInstance()
) : ResultInteractor<ResultParams, KResult<SuQuestionAnswerPracticeEntity>>() {
    /**
     * Nothing here catches or maps errors, so any failure reaches the caller in whatever form the
     * repository returns.
     */
    override suspend fun doWork(params: ResultParams): KResult<SuQuestionAnswerPracticeEntity> {
        return repository.fetchResult(params.endPoint, params.resourceId)
    }
}

/*
 * Fetches the question-answer practice result through QuestionApiService. The call is wrapped in
 * resultApiCall so that callers receive a KResult. One shared instance is handed out by
 * getInstance.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import com.iflytek.elst.library_compose.questionsets.api.QuestionApiService
import com.iflytek.elst.library_compose.questionsets.api.SuQuestionAnswerPracticeEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.service

class QuestionAnswerRepository : BaseRepository() {

    companion object {
        @Volatile
        private var instance: QuestionAnswerRepository? = null
        fun getInstance(): QuestionAnswerRepository =
            instance ?: synchronized(this) {
                instance ?: QuestionAnswerRepository().also { instance = it }
            }
    }

    private val clazz: Class<QuestionApiService> = QuestionApiService::class.java

    suspend fun fetchResult(
        address: String,
        resourceId: Int,
    ): KResult<SuQuestionAnswerPracticeEntity> {
        return resultApiCall {
            clazz.service {
                fetchSUQuestionAnswerResult(address, resourceId)
            }
        }
    }

}

package com.iflytek.elst.library_compose.questionsets.api

import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Practice results for the result pages. The address is the module's endpoint path
 * (QuestionEndpoint.getPractice), so one call serves both skill-up and textbook.
 */
interface QuestionApiService {

    @GET
    suspend fun fetchSUListeningResult(
        @Url address: String,
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuListeningPracticeEntity>

    @GET
    suspend fun fetchSkillupResult(
        @Url address: String,
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SkillupPracticeApiEntity>

    @GET
    suspend fun fetchSUQuestionAnswerResult(
        @Url address: String,
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuQuestionAnswerPracticeEntity>
}

/*
 * Retrofit endpoints for dictionary search: two dictionarySearchWord overloads, a GET with word_id
 * and a form POST without it, plus a GET fuzzy search.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApiService {

    @GET("v3/dictionary/new-search-word")
    suspend fun dictionarySearchWord(
        @Query("word_id") id: Int,
        @Query("word") word: String,
        @Query("type") type: Int
    ): BaseResponse<WordSearchApiEntity>

    @FormUrlEncoded
    @POST("v3/dictionary/search-word")
    suspend fun dictionarySearchWord(
        @Field("word") word: String,
        @Field("type") type: Int
    ): BaseResponse<WordSearchApiEntity>

    /**
     * When a Kotlin caller omits type it defaults to 0, and it is still sent as the type query
     * parameter.
     */
    @GET("v3/dictionary/fuzzy-search-word")
    suspend fun fuzzySearch(
        @Query("word") word: String,
        @Query("type") type: Int = 0
    ): BaseResponse<FuzzySearchApiEntity>

}

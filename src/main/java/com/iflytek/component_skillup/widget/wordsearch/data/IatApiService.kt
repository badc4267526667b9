/*
 * Retrofit endpoints for speech IAT: a GET that fetches the auth URL and a POST that filters
 * sensitive words.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface IatApiService {

    /**
     * 请求语音 IAT 权限
     */
    @GET("v3/xfyun/get-iat-auth-url")
    suspend fun fetchIatAuthentication(): BaseResponse<CommonIatApiEntity>

    /**
     * Retrofit requires FormUrlEncoded for any Field parameter.
     */
    @FormUrlEncoded
    @POST("v3/app/sensitive-words-filter")
    suspend fun requestSensitiveWordsFilter(@Field("words") words: String): BaseResponse<SensitiveWords>

}

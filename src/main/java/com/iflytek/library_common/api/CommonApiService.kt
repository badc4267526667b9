/*
 * Declares a Retrofit endpoint that reports an evaluation-engine error as a form-encoded POST to
 * v3/evaluate-errors and returns the server's wrapped response.
 */
package com.iflytek.library_common.api

import com.iflytek.library_base.utils.deviceBrand
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.utils.AppInfoUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CommonApiService {
    /**
     * Kotlin evaluates the default arguments at each call, so callers need pass only the session
     * ID and the error message.
     */
    @FormUrlEncoded
    @POST("v3/evaluate-errors")
    suspend fun submitEngineErrorLog(
        @Field("client") client: String = AppInfoUtils.getClientName(),
        @Field("device") device: String = deviceBrand(),
        @Field("device_os") os: String = AppInfoUtils.getSDKVer(),
        @Field("SID") sessionId: String,
        @Field("SDK_error_code") errorCode: String = "",   // 错误码
        @Field("SDK_error_message") errorMessage: String   // 错误描述
    ): BaseResponse<String>

}

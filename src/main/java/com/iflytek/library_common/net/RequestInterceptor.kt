/*
 * Adds headers to each request: a Bearer Authorization header from the stored session token when
 * mIsNeedToken is true, plus Client-Type and User-Agent on every request.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.LogFactory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求拦截器
 *
 *@param mIsNeedToken 是否需要在请求Header中加入Token
 */
class RequestInterceptor(
    private val mIsNeedToken: Boolean = true
) : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (mIsNeedToken){
            // With no stored token, the header is still sent, as "Bearer " with nothing after it.
            val token = SharedPreferenceStorage.sessionToken ?: ""
            builder.addHeader("Authorization", "Bearer $token")
            // The log shows only whether the token is empty, never its value.
            LogFactory.i("TOKEN", "RequestInterceptor=====> " + if (token.isEmpty()) "<empty>" else "<redacted>")
        }
        // addHeader appends, so any matching header already on the request is kept alongside.
        builder.addHeader("Client-Type", "elst-android")
            .addHeader("User-Agent", AppInfoUtils.getClientName())

        return chain.proceed(builder.build())
    }
}

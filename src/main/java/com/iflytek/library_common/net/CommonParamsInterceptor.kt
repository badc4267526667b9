/*
 * Adds a student_id query parameter, taken from the stored user code, and a fixed flag=elst to
 * every request URL, then sends the rebuilt request onward.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.storage.SharedPreferenceStorage
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object CommonParamsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addQueryParameter appends, so a parameter already in the URL gets a second copy.
        val httpUrl = originalRequest
            .url
            .newBuilder()
            .addQueryParameter("student_id", SharedPreferenceStorage.userCode.toString())
            .addQueryParameter("flag", "elst")
            .build()

        val request: Request = originalRequest
            .newBuilder()
            .url(httpUrl)
            .build()
        return chain.proceed(request)
    }
}

/*
 * Makes a call fail before it is sent by throwing NoConnectivityException, an IOException,
 * whenever networkConnected() returns false.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.utils.networkConnected
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object NetworkConnectionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkConnected()) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}

/*
 * Passes each response back unchanged; it only logs whether the server sent an Authorization
 * header, not its value.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.utils.LogFactory
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object ResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        var token = response.header("Authorization")
        LogFactory.i("TOKEN", "ResponseInterceptor=====> " + if (token == null) "null" else "<redacted>")
        return response
    }
}

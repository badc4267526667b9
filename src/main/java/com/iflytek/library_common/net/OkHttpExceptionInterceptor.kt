/*
 * Rethrows any non-IOException from later in the chain wrapped in an IOException, so failures
 * reach callers only as IOExceptions.
 */
package com.iflytek.library_common.net

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

object OkHttpExceptionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain) = try {
        chain.proceed(chain.request())
    } catch (e:Throwable) {
        throw if (e is IOException) e else IOException(e)
    }

}

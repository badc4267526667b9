package com.iflytek.library_common.net

import com.iflytek.library_common.utils.LogFactory
import okhttp3.logging.HttpLoggingInterceptor

fun logInterceptor(): HttpLoggingInterceptor {
    val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogFactory.i("HTTP", "HTTP Log:${message}")
        }
    })
    // HEADERS logs the request line and headers of every call, but not the bodies.
    logging.level = HttpLoggingInterceptor.Level.HEADERS
    // keep the session token out of the log
    logging.redactHeader("Authorization")
    return logging
}

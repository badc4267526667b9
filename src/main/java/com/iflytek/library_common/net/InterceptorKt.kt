package com.iflytek.library_common.net

import com.iflytek.library_common.utils.LogFactory
import okhttp3.logging.HttpLoggingInterceptor

fun logInterceptor(): HttpLoggingInterceptor {
    val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogFactory.i("HTTP", "HTTP Log:${message}")
        }
    })
    // BODY logs the headers and full bodies of every call, so payload fields reach the log too.
    logging.level = HttpLoggingInterceptor.Level.BODY
    // keep the session token out of the log
    logging.redactHeader("Authorization")
    return logging
}

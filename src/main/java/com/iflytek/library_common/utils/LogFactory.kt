package com.iflytek.library_common.utils

import timber.log.Timber

/**
 * Tagged logging through Timber, so whatever trees the app plants receive every message.
 */
object LogFactory {

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Timber.tag(tag ?: "").d(msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Timber.tag(tag ?: "").i(msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Timber.tag(tag ?: "").e(msg ?: "null")
    }
}

/*
 * Thin pass-throughs to android.util.Log at info and debug levels.
 */
package com.iflytek.aitoolbox.utils

import android.util.Log

object LogFactory {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

/*
 * Debounces clicks: isFastClick reports true for calls within 800 ms of the last accepted one.
 */
package com.iflytek.library_business.utils

import android.os.SystemClock

object FuncUtils {

    private var lastClickTime = 0.toLong()
    fun isFastClick(): Boolean {
        val time = SystemClock.elapsedRealtime()
        // Rejected calls leave lastClickTime unchanged, so calls at 1000, 1500 and 1900 ms return
        // false, true and false.
        if (time - lastClickTime < 800) {
            return true
        }
        lastClickTime = time
        return false
    }
}

/*
 * Checks whether a resource file is usable. The name is logged and recorded in GlobalInfo, read
 * permission is granted if missing, and an unreadable file is reported to Crashlytics. Each
 * returns exists and readable; ableToGet turns exceptions into a report and false, while
 * ableToGetUnSafe lets them propagate.
 */
package com.iflytek.library_business.utils

import com.iflytek.library_business.constants.GlobalInfo
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import timber.log.Timber
import java.io.File

fun File.ableToGet(): Boolean {
    return try {
        val resName = name
        Timber.i("Res ableToGet: $resName")
        //记录资源
        GlobalInfo.setResInfo(resName)
        if (!canRead()) setReadable(true)
        // canRead is false for a missing file, so a missing file is also reported as unreadable.
        val readable = canRead()
        if (!readable) {
            CrashlyticsHelper.recordResourceReadableException(name, "File is not readable. Res code:$name")
        }
        this.exists() && readable
    } catch (e: Exception) {
        CrashlyticsHelper.recordResourceReadableException(name, "File is not readable. Res code:$name error:${e.message}")
        false
    }
}

fun File.ableToGetUnSafe(): Boolean {
    val resName = name
    Timber.i("Res ableToGet: $resName")
    //记录资源
    GlobalInfo.setResInfo(resName)
    if (!canRead()) setReadable(true)
    val readable = canRead()
    if (!readable) {
        CrashlyticsHelper.recordResourceReadableException(name, "File is not readable. Res code:$name")
    }
    return exists() && readable
}

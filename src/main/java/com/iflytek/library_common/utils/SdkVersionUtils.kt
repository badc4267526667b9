package com.iflytek.library_common.utils

import android.os.Build

object SdkVersionUtils {

    /**
     * True from Android 6.0 (M) on.
     */
    @JvmStatic
    fun checkedAndroid_M(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

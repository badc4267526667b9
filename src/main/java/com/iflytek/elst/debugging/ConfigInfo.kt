/*
 * Mutable debug-kit switches that Config saves as JSON; every flag defaults to false here, while
 * Config.default turns them on.
 */
package com.iflytek.elst.debugging

data class ConfigInfo(
    var crashDumpToFile: Boolean = false,
    var crashShowAlert: Boolean = false,
    // ---------- notice! 重启生效（下面无需使用无需使用，手动 reset app 生效） ----------
    var initCrashCapture: Boolean = false,
    var initHttpCapture: Boolean = false,
    var initDebugBtn: Boolean = false,
    var initLogToFile: Boolean = false,
    var initANRWatchDog: Boolean = false,
    var initImgWatcher: Boolean = false,
)

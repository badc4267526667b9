/*
 * Keeps the debug kit's settings as one ConfigInfo, loaded once from private shared preferences as
 * JSON or, failing that, from built-in defaults. Callers change fields on that same object, and
 * store writes it back as JSON. If sApp is not yet set when sCONFIG is first read, history catches
 * the error and the defaults stay cached for the process.
 */
package com.iflytek.elst.debugging

import android.content.Context

import com.google.gson.Gson

object Config {
    private const val SP_NAME = "DEBUG_KIT"
    private const val KEY_CONFIG = "key_config"
    /**
     * Computed on first access only, so later reads and store all use this one mutable object.
     */
    val sCONFIG by lazy {
        history() ?: default()
    }

    fun store() {
        DebugKit.sApp.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).easyEdit {
            putString(KEY_CONFIG, Gson().toJson(sCONFIG))
        }
    }

    internal fun history(): ConfigInfo? {
        return try {
            val history =
                DebugKit.sApp.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_CONFIG, "")
            // When no JSON has been saved, or it is blank, there is no history.
            if (history.isNullOrBlank()) {
                null
            } else {
                // A failure while reading or parsing is caught below and also counts as no
                // history.
                history.parseJson(ConfigInfo::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun default(): ConfigInfo {
        return ConfigInfo(
            crashDumpToFile = true,
            crashShowAlert = true,
            initCrashCapture = false,
            initHttpCapture = true,
            initDebugBtn = true,
            initLogToFile = true,
            initANRWatchDog = true,
            initImgWatcher = true,
        )
    }
}

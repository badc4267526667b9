/*
 * Gives shortcut checks and URLs for the environment that AppEnv resolves, and fills the custom
 * environment from one stored string.
 */
package com.iflytek.library_common.env

import com.iflytek.library_common.storage.SharedPreferenceStorage

object AppEnvUtils {
    private const val composeDebug = false

    /**
     * Each URL is fixed on first access, so a later change to the stored override does not affect
     * it. The is* checks resolve again on every call.
     */
    val baseUrl by lazy {
        AppEnv.current().baseUrl
    }
    val opsServerUrl by lazy {
        AppEnv.current().opsUrl
    }
    val configUrl by lazy {
        AppEnv.current().configUrl
    }

    fun currentEnv(): String {
        return AppEnv.currentEnv()
    }

    fun isDev(): Boolean {
        return AppEnv.current() == AppEnv.DEV
    }

    fun isTest(): Boolean {
        return AppEnv.current() == AppEnv.TEST
    }

    fun isGray(): Boolean {
        return AppEnv.current() == AppEnv.GRAY
    }

    fun isProduct(): Boolean {
        return AppEnv.current() == AppEnv.PRODUCT
    }

    fun isComposeTest(): Boolean {
        return composeDebug
    }

    fun initCustomEnv() {
        // Stored as "baseUrl|opsUrl|configUrl"
        val customValue = SharedPreferenceStorage.customEnvUrl
        // A null value becomes empty, and missing parts become empty strings: "a|b" gives
        // configUrl "".
        val env = (customValue ?: "").split("|")
        AppEnv.CUSTOM.baseUrl = env.getOrNull(0)?: ""
        AppEnv.CUSTOM.opsUrl = env.getOrNull(1)?: ""
        AppEnv.CUSTOM.configUrl = env.getOrNull(2)?: ""
    }
}

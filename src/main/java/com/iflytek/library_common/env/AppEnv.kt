/*
 * Works out which backend environment the app uses and supplies its three endpoint URLs. The
 * build's configured name picks the environment, but builds not set to production may be
 * overridden by a stored name. The name is matched without regard to case against five fixed
 * instances. CUSTOM starts with blank URLs, and AppEnvUtils fills them from storage when it is
 * first chosen, so its URLs are shared, mutable state.
 */
package com.iflytek.library_common.env

import com.iflytek.library_common.storage.SharedPreferenceStorage
import timber.log.Timber

sealed class AppEnv(val envName: String, var baseUrl: String, var opsUrl: String, var configUrl: String) {
    data object DEV : AppEnv("cn", "http://203.0.113.10:8006/", "http://203.0.113.20:9000/api/v1/", "https://static-cn.example/config/elst_client_config_dev.json")
    data object TEST : AppEnv("cnTest", "https://test.example/", "http://203.0.113.20:9000/api/v1/", "https://static-cn.example/config/elst_client_config_beta.json")
    data object GRAY : AppEnv("gray", "https://api-gray.example/", "http://203.0.113.20:9000/api/v1/", "https://static-jp.example/config/elst_client_config_beta.json")
    data object PRODUCT : AppEnv("jp", "https://api.example/", "https://ops.example/api/v1/", "https://static-jp.example/config/elst_client_config_prod.json")
    data object CUSTOM : AppEnv("custom", "", "", "")

    companion object {
        fun current(): AppEnv {
            // Only non-production builds honour a stored environment override
            val currentEnv = if (!BuildConfig.appEnv.equals(AppEnv.PRODUCT.envName, true)) {
                // A null or blank override falls back to the build's name.
                SharedPreferenceStorage.overrideEnv?.takeIf { it.isNotBlank() } ?: BuildConfig.appEnv
            } else {
                BuildConfig.appEnv
            }

            // Any unknown name, such as a stored "staging", falls through to PRODUCT.
            val info = when (currentEnv.lowercase()) {
                DEV.envName.lowercase() -> DEV
                TEST.envName.lowercase() -> TEST
                GRAY.envName.lowercase() -> GRAY
                PRODUCT.envName.lowercase() -> PRODUCT
                CUSTOM.envName.lowercase() -> {
                    // URLs are loaded only while the base URL is blank, so filled values stay for
                    // later calls. An empty stored value leaves it blank, and storage is read
                    // again on the next call.
                    if (CUSTOM.baseUrl.isBlank()) {
                        AppEnvUtils.initCustomEnv()
                    }
                    CUSTOM
                }
                else -> PRODUCT
            }
            Timber.tag("env").d("current: env = $info currentEnv = $currentEnv BuildConfig.appEnv = ${BuildConfig.appEnv}")
            return info
        }

        fun currentEnv(): String {
            return current().envName
        }
    }
}

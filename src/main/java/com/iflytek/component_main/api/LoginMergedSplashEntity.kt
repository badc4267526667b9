/*
 * Mutable holder that combines the app config with cefr_auth and success, which default to null, 0
 * and false.
 */
package com.iflytek.component_main.api

data class LoginMergedSplashEntity(
    var appConfigApiEntity: LoginAppConfigApiEntity? = null,
    var cefr_auth: Int = 0,
    var success: Boolean = false,
)

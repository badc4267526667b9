/*
 * Holds the app protocol response: usage and privacy texts, plus nested per-platform permission
 * and third-party SDK entries, all as strings.
 */
package com.iflytek.component_main.api

data class AppProtocolApiEntity(
    val permission_license_list: PermissionLicenseList,
    val privacy_policy: String,
    val third_party_SDK_list: ThirdPartySDKList,
    val using_protocol: String
) {
    data class PermissionLicenseList(
        val android_permission: String,
        val ios_permission: String
    )

    data class ThirdPartySDKList(
        val android_SDK: String,
        val ios_SDK: String,
        val pc_SDK: String
    )
}

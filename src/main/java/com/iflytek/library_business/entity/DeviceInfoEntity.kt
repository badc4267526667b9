/*
 * Holds device details; is_bound and is_existed are stored as Int, not Boolean.
 */
package com.iflytek.library_business.entity

data class DeviceInfoEntity (
    val account_name: String,
    val device_code: String,
    val device_pic: String,
    val device_sn: String,
    val device_type: String,
    val is_bound: Int,
    val is_existed: Int
)

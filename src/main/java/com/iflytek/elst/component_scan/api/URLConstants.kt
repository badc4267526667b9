package com.iflytek.elst.component_scan.api

/**
 * URL常量维护
 */

/**
 * 获取設備信息
 */
const val URL_GET_DEVICE_SN_INFO = "v3/device/info"

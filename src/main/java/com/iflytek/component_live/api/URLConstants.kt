/*
 * Relative endpoint paths used by LiveApiService's GET annotations for live class calls.
 */
package com.iflytek.component_live.api

/**
 * @Desc: 直播相关接口地址
 */

internal const val URL_GET_LIVE_LIST = "v3/online-class/live-list"
internal const val URL_GET_LIVE_DETAIL = "v3/online-class/live-info"
internal const val URL_GET_LIVE_ADDRESS = "v3/online-class/join-live-class"

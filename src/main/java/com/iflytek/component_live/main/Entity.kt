package com.iflytek.component_live.main

/**
 * 直播类型: 1 语音通话; 2 对话通话
 */

internal const val TYPE_LIVE_TYPE_LISTENING:Int = 1
internal const val TYPE_LIVE_TYPE_DIALOG = 2


/**
 * 直播状态: 1 未开始 2 直播中 3 已完成
 */
internal const val TYPE_LIVE_STATUS_UNPLAY = 1
/**
 * These match the "live_status" field; the adapter styles only these three values.
 */
internal const val TYPE_LIVE_STATUS_PLAYING = 2
internal const val TYPE_LIVE_STATUS_EXPIRED = 3






/**
 * Constants for Live List Item ViewType
 */
internal const val TYPE_LIVE_LIST = 1
internal const val TYPE_VOD_LIST = 2

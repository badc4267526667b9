package com.iflytek.library_common.msg

/**
 * Payload for bus messages that carry nothing: the key alone is the news.
 */
object NoneParamsMsgEvent

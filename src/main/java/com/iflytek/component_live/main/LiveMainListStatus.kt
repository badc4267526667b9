/*
 * Result holder with an optional live entry list and error text.
 */
package com.iflytek.component_live.main

data class LiveMainListStatus(
    var success:List<VideoListEntity>? = null,
    var error:String? = null
)

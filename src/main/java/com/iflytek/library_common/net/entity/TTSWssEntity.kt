package com.iflytek.library_common.net.entity

/**
 * First frame sent to the speech synthesis websocket: app id, voice settings and the text.
 */
data class TTSWssEntity(
    var common: Common,
    var business: Business,
    var data: Data
) {
    data class Common(
        var app_id: String
    )

    data class Business(
        var aue: String,
        var vcn: String,
        var ent: String,
        var auf: String,
        var tte: String,
        var sfl: Int,
        var speed: Int,
        var volume: Int,
        var pitch: Int
    )

    data class Data(
        var text: String,
        var status: Int
    )
}

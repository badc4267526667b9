/*
 * Holds one evaluation request as three nested data classes: business, common and data. Every
 * field is required, non-null and mutable after construction.
 */
package com.iflytek.library_common.evaluate.core.entity

data class WssEvaluateEntity(
    var business: Business,
    var common: Common,
    var data: Data
) {
    data class Business(
        var aue: String,
        var aus: String,
        var category: String,
        var cmd: String,
        var guid: String,
        var res_id: String,
        var text: String
    )

    data class Common(
        var appid: String
    )

    data class Data(
        var audio: String,
        var status: Int
    )
}

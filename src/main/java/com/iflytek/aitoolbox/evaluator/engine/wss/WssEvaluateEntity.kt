/*
 * Holds one request as three nested mutable data classes, business, common and data, each compared
 * and copied by its field values.
 */
package com.iflytek.aitoolbox.evaluator.engine.wss

data class WssEvaluateEntity(

    var business: Business,
    var common: Common,
    var data: Data
)
{
    /**
     * Callers must pass the first seven fields; only the last three have defaults.
     */
    data class Business(

        var aue: String,
        var aus: String,
        var category: String,
        var cmd: String,
        var guid: String,
        var res_id: String,
        var text: String,
        var auto_tracking: String = "",
        var track_type: String = "easy",
        var track_flow: String = "dnn"
    )
    data class Common(

        var appid: String
    )
    data class Data(

        var audio: String,
        var status: Int
    )
}
